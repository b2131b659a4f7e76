/*
 * Holds a medal: id, name, description, rule, value, a colored and a gray picture (each as an int
 * and a URL), an isHave flag and a share URL. Jackson binds it with unknown keys ignored. Only
 * getShareUrl adds logic, supplying a fixed fallback link when no share URL is stored.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 勋章entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MedalEntity implements Serializable {

    private static final long serialVersionUID = -4947594563291139646L;
    /**
     * colorPic and grayPic are ints set separately from colorUrl and grayUrl, and the class does
     * not keep the two in step.
     */
    private int colorPic;
    private String colorUrl;
    private String description;
    private int grayPic;

    private String grayUrl;
    private int id;
    private boolean isHave;
    private String name;
    private String rule;
    private String shareUrl;

    /**
     * value is a String here, unlike the int value in GoodsTypeEntity.
     */
    private String value;

    public int getColorPic() {
        return colorPic;
    }

    public String getColorUrl() {
        return colorUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getGrayPic() {
        return grayPic;
    }

    public String getGrayUrl() {
        return grayUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public String getShareUrl() {
        // Returns the fixed link when shareUrl is null or has length 0. A string of spaces is kept
        // as is, and the field itself is not changed, so after setShareUrl(null) each call returns
        // the fallback.
        return shareUrl == null || shareUrl.length() == 0 ? "http://medal-share.example"
                : shareUrl;
    }

    public String getValue() {
        return value;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setColorPic( int colorPic ) {
        this.colorPic = colorPic;
    }

    public void setColorUrl( String colorUrl ) {
        this.colorUrl = colorUrl;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public void setGrayPic( int grayPic ) {
        this.grayPic = grayPic;
    }

    public void setGrayUrl( String grayUrl ) {
        this.grayUrl = grayUrl;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setIsHave( boolean isHave ) {
        this.isHave = isHave;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setRule( String rule ) {
        this.rule = rule;
    }

    public void setShareUrl( String shareUrl ) {
        this.shareUrl = shareUrl;
    }

    public void setValue( String value ) {
        this.value = value;
    }
}
