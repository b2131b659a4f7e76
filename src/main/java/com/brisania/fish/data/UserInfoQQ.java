/*
 * Mutable holder of three profile strings, filled and read through plain getters and setters with
 * no checks.
 */
package com.brisania.fish.data;

import java.io.Serializable;

/**
 * The QQ profile handed to the binding screen: nickname, gender ("1" male, "0" otherwise), avatar.
 */
public class UserInfoQQ implements Serializable {
    /**
     * Fixed, so saved copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String nickname;
    /**
     * A String, so a test for "1" needs equals, not ==; null when never set.
     */
    private String gender;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }
}
