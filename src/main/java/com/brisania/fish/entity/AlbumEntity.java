/*
 * Album with a fixed id and name and a growing list of ImageEntity entries. Equality and hashing
 * use only the name.
 */
package com.brisania.fish.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumEntity implements Serializable {
    private static final long serialVersionUID = -9183188102645392537L;
    private final String id;
    private final String name;
    private final List<ImageEntity> photoEntries;

    public AlbumEntity(final String id, final String name) {
        this.id = id;
        this.name = name;
        // Starts empty; addPhoto appends in call order and accepts duplicates and null.
        photoEntries = new ArrayList<ImageEntity>();
    }

    public void addPhoto(final ImageEntity photoEntry) {
        photoEntries.add(photoEntry);
    }

    @Override
    public boolean equals(final Object that) {
        // Albums with the same name but different ids compare equal. This album's name must be
        // non-null, or this throws NullPointerException.
        return (that instanceof AlbumEntity)
                && name.equals(((AlbumEntity) that).getName());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * Throws IndexOutOfBoundsException until at least one photo has been added.
     */
    public String getCoverUri() {
        return photoEntries.get(0).getUrl();
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so changes made by the caller alter this album.
     */
    public List<ImageEntity> getPhotoEntries() {
        return photoEntries;
    }

}
