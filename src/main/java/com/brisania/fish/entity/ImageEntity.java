/*
 * Describes an image or video by an id, a url and a dataTaken value, all fixed at construction,
 * with mutable isPicked and isVideo flags.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

/**
 * 图片Entity.
 */
public class ImageEntity implements Serializable {

    private static final long serialVersionUID = -3263761036629085304L;
    private final long dataTaken;
    private final String id;
    private boolean isPicked;
    private boolean isVideo;
    private final String url;

    public ImageEntity( String id, String url, long dataTaken ) {
        this.id = id;
        this.url = url;
        this.dataTaken = dataTaken;
    }

    @Override
    public boolean equals( Object o ) {
        // Equality uses only the URL. Two entries with the same url but a different id, dataTaken
        // or flags are equal, so list lookups such as contains or remove match by URL.
        return o instanceof ImageEntity
                && url.equals( ((ImageEntity) o).getUrl() );
    }

    public long getDataTaken() {
        return dataTaken;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPicked() {
        return isPicked;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setIsPicked( boolean isPicked ) {
        this.isPicked = isPicked;
    }

    public void setIsVideo( boolean isVideo ) {
        this.isVideo = isVideo;
    }
}
