package com.brisania.fish.entity;

import java.io.Serializable;

/**
 * No ignoreUnknown here, so an unknown JSON field fails deserialization.
 */
public class SignInEntity implements Serializable {
    private static final long serialVersionUID = -6658735439115214775L;
    /**
     * Exposed as isStatus/setStatus, so Jackson uses the property name "status".
     */
    private boolean status;
    private String medalName;
    private String medalUrl;
    private int loginCount;
    private int stillNeedCount;

    public int getLoginCount() {
        return loginCount;
    }

    /**
     * @return the medalName
     */
    public String getMedalName() {
        return medalName;
    }

    /**
     * @return the medalUrl
     */
    public String getMedalUrl() {
        return medalUrl;
    }

    /**
     * @return the stillNeedCount
     */
    public int getStillNeedCount() {
        return stillNeedCount;
    }

    /**
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * @param loginCount the loginCount to set
     */
    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    /**
     * @param medalName the medalName to set
     */
    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    /**
     * @param medalUrl the medalUrl to set
     */
    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @param stillNeedCount the stillNeedCount to set
     */
    public void setStillNeedCount(int stillNeedCount) {
        this.stillNeedCount = stillNeedCount;
    }
}
