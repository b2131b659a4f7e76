package com.brisania.fish.bean;

import java.io.Serializable;

/**
 * A local picture: its file path, the date it was taken and whether the picker has it checked.
 */
public class ImageBean implements Serializable {
    /**
     * Keep this fixed so serialized instances, for example in Intents, still read back after
     * compatible changes.
     */
    private static final long serialVersionUID = 1L;
    public String path;
    public long photoDate;
    /**
     * The public fields and the accessors are the same state; writing either changes both.
     */
    public boolean isChecked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getPhotoDate() {
        return photoDate;
    }

    public void setPhotoDate(long photoDate) {
        this.photoDate = photoDate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
