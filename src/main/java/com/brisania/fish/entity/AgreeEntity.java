/*
 * Serializable, Jackson-mapped holder of four long ids and an enabled flag, with unknown JSON
 * properties ignored. Accessors pass values through unchanged.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgreeEntity implements Serializable {
    private static final long serialVersionUID = 8525841196424200285L;
    /**
     * All ids are primitive longs, so each reads 0, never null, when missing from the input.
     */
    private long aid;
    /**
     * Primitive boolean, false when absent; its getter is named getEnabled rather than isEnabled.
     */
    private boolean enabled;
    private long fid;
    private long uid;
    private long mId;

    public long getAid() {
        return aid;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public long getFid() {
        return fid;
    }

    public long getUid() {
        return uid;
    }

    public long getmId() {
        return mId;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }
}
