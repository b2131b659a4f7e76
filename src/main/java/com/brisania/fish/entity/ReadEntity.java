/*
 * Describes a readable item with an id, a title, a cover URL and a nested PostInfoEntity; Jackson
 * fills it and skips unknown keys. Only getTitle changes data, by passing the stored title through
 * BrisaniaHelper.unescapeHtml.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brisania.fish.helper.BrisaniaHelper;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadEntity implements Serializable {
    private static final long serialVersionUID = -4928150880685198972L;
    private String coverUrl;
    private long id;
    private PostInfoEntity postInfo;
    private String title;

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
     * Returns title through BrisaniaHelper.convertText, so it may differ from what setTitle stored.
     */
    public String getTitle() {
        // title has no default, so before setTitle runs the helper receives null. Jackson
        // serialization also goes through this getter, so written JSON carries the transformed
        // title.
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
