/*
 * Mutable Serializable holder of five report fields, each with a plain getter and setter; nothing
 * is checked or defaulted, so unset fields stay null or 0.
 */
package com.brisania.fish.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A crash report as /api/log/save takes it: the stored exception text, the device, when and
 * under which user it happened.
 */
public class Crash implements Serializable {

    private static final long serialVersionUID = 1L;
    private String type;
    private String userAgent;
    /**
     * The setter stores the given Date object itself, and Date is mutable, so later changes to
     * that object show here too.
     */
    private Date creatDate;
    /**
     * A long, so it reads 0 when never set.
     */
    private long createBy;
    private String exception;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Date getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(Date creatDate) {
        this.creatDate = creatDate;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
