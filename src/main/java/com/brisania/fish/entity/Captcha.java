package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Captcha request (the account the code goes to) and its answer: on success msg holds the
 * code's digest, on failure the error text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Captcha {
    /**
     * Set for the request. The answer fills status and msg.
     */
    private String account;
    private boolean status;
    private String msg;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * getStatus/setStatus give the JSON property "status".
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Read it together with getStatus(): it is a digest on success and an error text on failure.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
