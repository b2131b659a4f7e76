/*
 * Gathers the ids a request may need (did, groupId, sid, uid, followId, userId) plus an enabled
 * flag, for Jackson to write or read as JSON. Ids that are never set keep the long default 0, and
 * unknown keys are ignored when reading.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 与id相关的请求类.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdReq implements Serializable {

    private static final long serialVersionUID = -4784214774116054031L;
    private long did;
    private boolean enabled;
    /**
     * The JSON key is the literal text follow.id: one flat key containing a dot, not a nested
     * follow object.
     */
    @JsonProperty("follow.id")
    private long followId;
    private long groupId;
    private long sid;
    private long uid;
    /**
     * userId likewise maps to the flat key user.id, while uid keeps its own key, uid, so both can
     * appear in one message.
     */
    @JsonProperty("user.id")
    private long userId;

    public long getDid() {
        return did;
    }

    public long getFollowId() {
        return followId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getSid() {
        return sid;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDid( long did ) {
        this.did = did;
    }

    public void setEnabled( boolean enabled ) {
        this.enabled = enabled;
    }

    public void setFollowId( long followId ) {
        this.followId = followId;
    }

    public void setGroupId( long groupId ) {
        this.groupId = groupId;
    }

    public void setSid( long sid ) {
        this.sid = sid;
    }

    public void setUid( long uid ) {
        this.uid = uid;
    }

    public void setUserId( long userId ) {
        this.userId = userId;
    }

}
