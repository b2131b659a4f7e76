/*
 * Serializable, Jackson-mapped request holder for nickname, token, gender, photo, binding type,
 * platform and app id, with unknown JSON properties ignored. Every accessor passes its value
 * through unchanged except getGender, which flips the stored code.
 */
package com.brisania.fish.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OtherBindRequest implements Serializable {
    private static final long serialVersionUID = 9024109712824843202L;
    private String nickname;
    private String token;
    /**
     * Primitive, so it is 0 when never set, and getGender reports that as 1.
     */
    private int gender;
    private String photo;
    private String bindingType;
    private String platform;
    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getBindingType() {
        return bindingType;
    }

    public int getGender() {
        // A stored 1 becomes 0 and every other value becomes 1: setGender(1) gives 0, setGender(2)
        // gives 1, and setGender(0) also gives 1.
        return gender == 1 ? 0 : 1;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBindingType(String bindingType) {
        this.bindingType = bindingType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
