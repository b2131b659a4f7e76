/*
 * Pairs an id and a memo with a nested UserInfoPart, which Jackson fills from the nested object
 * under the userInfo key; unknown keys are skipped. The class has only plain getters and setters.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PeopleInfo implements Serializable {

    private static final long serialVersionUID = 4755755772166813277L;
    private long id;
    private String memo;
    /**
     * Stays null when the JSON has no userInfo key.
     */
    private UserInfoPart userInfo;

    public long getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public UserInfoPart getUserInfo() {
        return userInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setUserInfo(UserInfoPart userInfo) {
        this.userInfo = userInfo;
    }

}
