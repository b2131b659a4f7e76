/*
 * Mutable holder of two profile strings and an int, set and read through plain accessors.
 */
package com.brisania.fish.data;

import java.io.Serializable;

/**
 * The WeChat profile handed to the binding screen: nickname, avatar and sex.
 */
public class UserInfoWeChat implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nickname;
    private String headimgurl;
    /**
     * An int, unlike the String gender of the QQ and Weibo profiles, and 0 until set, since an int
     * has no null.
     */
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
