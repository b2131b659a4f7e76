/*
 * Mutable holder of three profile strings, set and read through plain accessors; nothing here
 * validates them.
 */
package com.brisania.fish.data;

import java.io.Serializable;

/**
 * The Weibo profile handed to the binding screen: name, gender ("1" male, "0" otherwise), avatar.
 */
public class UserInfoSina implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Stored as given; a String, so checks against "1" must use equals.
     */
    private String gender;
    /**
     * Kept as the URL string; nothing here loads the picture.
     */
    private String profile_image_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
