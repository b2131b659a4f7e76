/*
 * Getters only: with no setters, Jackson's default inference writes the private fields directly,
 * matching JSON keys to the lower-case field names.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A WeChat pay order as the server signs it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayEntity {

    private String appid;

    private String mchid;

    private String prepayid;

    private String noncestr;

    /**
     * Kept as the String received, not parsed into a number.
     */
    private String timestamp;

    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMchid() {
        return mchid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
