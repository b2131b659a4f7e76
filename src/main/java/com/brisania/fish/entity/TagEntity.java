/*
 * Holds one tag's id, name, colour, numeric type and URL as a plain Java bean with no logic. Every
 * getter returns the field as last set, so an unset String reads null and an unset id or tagType
 * reads 0.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

/**
 * tag 标签
 */
public class TagEntity implements Serializable {
    /**
     * Fixed serialVersionUID so Java-serialized tags stay readable after rebuilds that keep the
     * fields compatible.
     */
    private static final long serialVersionUID = 5946605994100255325L;
    private long id;
    private String tagColor;
    private String tagName;
    private int tagType;
    private String tagUrl;

    public long getId() {
        return id;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }
}
