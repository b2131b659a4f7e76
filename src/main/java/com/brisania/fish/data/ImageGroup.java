/*
 * Holds a name and a picture list that getImageSets hands out directly, so callers can change the
 * group's contents through it.
 */
package com.brisania.fish.data;

import com.brisania.fish.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named set of local pictures, handed back by the image picker.
 */
public class ImageGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public ArrayList<ImageBean> imageSets;

    public ImageGroup(String name, List<ImageBean> imageSets) {
        this.name = name;
        // Copies the list, so the caller's later changes don't reach it; a null list throws here.
        this.imageSets = new ArrayList<ImageBean>(imageSets);
    }

    public List<ImageBean> getImageSets() {
        return imageSets;
    }

    public int getImageCount() {
        return imageSets.size();
    }
}
