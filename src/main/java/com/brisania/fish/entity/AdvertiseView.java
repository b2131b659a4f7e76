/*
 * Final, serializable, Jackson-mapped holder for a cover URL, description, title, push URL,
 * integer type code and nested PostInfoEntity. Unknown JSON properties are ignored, and every
 * accessor passes its value through unchanged.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class AdvertiseView implements Serializable {
    private static final long serialVersionUID = 4278170787429620761L;
    private String coverUrl;
    private String description;
    private PostInfoEntity postInfo;
    private String pushUrl;
    private String title;
    /**
     * Primitive int, so it is 0 when absent; this class places no range or meaning on the code.
     */
    private int type;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public PostInfoEntity getPostInfo() {
        return postInfo;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    /**
     * Returns the title as stored, with no unescapeHtml step like the one in ActivityEntity.
     */
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPostInfo(PostInfoEntity postInfo) {
        this.postInfo = postInfo;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
