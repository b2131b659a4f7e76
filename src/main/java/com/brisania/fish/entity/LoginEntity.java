/*
 * Holds the fields of a login request. These are an account and password, or a third-party appId,
 * platform and token, together with loginType, osType, nickname and gender. Jackson reads and
 * writes the object through its accessors and skips unknown keys. Nothing here checks which fields
 * a given loginType needs.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginEntity implements Serializable {

    private static final long serialVersionUID = -663342370934997528L;
    // 用户名
    @JsonProperty("account")
    private String account;
    // 第三方Id
    private String appId;
    // 性别
    private String gender;
    // 登录类型
    @JsonProperty("loginType")
    private String loginType;
    // 昵称
    private String nickname;
    /**
     * osType is a free string, and no allowed values are checked.
     */
    private String osType;
    // 密码
    @JsonProperty("password")
    private String password;
    // 第三方平台
    private String platform;
    // Token
    private String token;

    public String getAccount() {
        return account;
    }

    public String getAppId() {
        return appId;
    }

    public String getGender() {
        return gender;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOsType() {
        return osType;
    }

    /**
     * Returns the password as stored. With default mapper settings, it is written out with the
     * other fields when the object is serialized.
     */
    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public void setAccount( String account ) {
        this.account = account;
    }

    public void setAppId( String appId ) {
        this.appId = appId;
    }

    public void setGender( String gender ) {
        this.gender = gender;
    }

    public void setLoginType( String loginType ) {
        this.loginType = loginType;
    }

    public void setNickname( String nickname ) {
        this.nickname = nickname;
    }

    public void setOsType( String osType ) {
        this.osType = osType;
    }

    public void setPassword( String password ) {
        this.password = password;
    }

    public void setPlatform( String platform ) {
        this.platform = platform;
    }

    public void setToken( String token ) {
        this.token = token;
    }
}
