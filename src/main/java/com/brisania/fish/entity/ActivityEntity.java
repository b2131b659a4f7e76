/*
 * Serializable, Jackson-mapped holder of an id, cover URL, title and nested PostInfoEntity, with
 * unknown JSON properties ignored. Only the title getter transforms its value.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brisania.fish.helper.BrisaniaHelper;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityEntity implements Serializable {
    private static final long serialVersionUID = -4928150880685198972L;
    /**
     * Primitive, so it is 0 when absent, while postInfo stays null when the input has no such
     * object.
     */
    private long id;
    private String coverUrl;
    private String title;
    private PostInfoEntity postInfo;

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getId() {
        return id;
    }

    public PostInfoEntity getPostInfo() {
        return postInfo;
    }

    /**
     * Returns the stored title after BrisaniaHelper.formatText, not the raw value passed to
     * setTitle.
     */
    public String getTitle() {
        // Each call reruns unescapeHtml on the untouched field.
        return BrisaniaHelper.unescapeHtml(title);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPostInfo(PostInfoEntity postInfo) {
        this.postInfo = postInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
