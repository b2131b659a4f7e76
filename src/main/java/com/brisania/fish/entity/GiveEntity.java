/*
 * Describes one giving record as Jackson binds it from JSON. It names the creator by id, name and
 * two avatar fields, and the receiver by to, toName and toAvatarUrl, together with a fee, a source
 * and type string, and the did and uid ids. Unknown keys are ignored, and every accessor reads or
 * writes its field directly, with no checks or defaults. GiveResponse wraps a page of these
 * records.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiveEntity implements Serializable {

    private static final long serialVersionUID = -1638651440408575028L;
    /**
     * createBy is a numeric id, and the name and avatar fields next to it describe the same
     * creator.
     */
    private long createBy;
    private String createByAvatar;
    private String createByAvatarUrl;
    private String createByName;
    /**
     * createdDate is a java.util.Date, so Jackson must turn the JSON value into a Date, and the
     * mapper's date settings decide which formats it accepts.
     */
    private Date createdDate;
    private long did;
    private float fee;
    private String source;
    /**
     * to is a numeric id paired with toName and toAvatarUrl. Like the other primitive longs, it
     * stays 0 when its key is absent.
     */
    private long to;
    private String toAvatarUrl;
    private String toName;
    private String type;
    private long uid;

    public long getCreateBy() {
        return createBy;
    }

    public String getCreateByAvatar() {
        return createByAvatar;
    }

    public String getCreateByAvatarUrl() {
        return createByAvatarUrl;
    }

    public String getCreateByName() {
        return createByName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public long getDid() {
        return did;
    }

    public float getFee() {
        return fee;
    }

    public String getSource() {
        return source;
    }

    public long getTo() {
        return to;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl;
    }

    public String getToName() {
        return toName;
    }

    public String getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setCreateBy( long createBy ) {
        this.createBy = createBy;
    }

    public void setCreateByAvatar( String createByAvatar ) {
        this.createByAvatar = createByAvatar;
    }

    public void setCreateByAvatarUrl( String createByAvatarUrl ) {
        this.createByAvatarUrl = createByAvatarUrl;
    }

    public void setCreateByName( String createByName ) {
        this.createByName = createByName;
    }

    public void setCreatedDate( Date createdDate ) {
        this.createdDate = createdDate;
    }

    public void setDid( long did ) {
        this.did = did;
    }

    public void setFee( float fee ) {
        this.fee = fee;
    }

    public void setSource( String source ) {
        this.source = source;
    }

    public void setTo( long to ) {
        this.to = to;
    }

    public void setToAvatarUrl( String toAvatarUrl ) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public void setToName( String toName ) {
        this.toName = toName;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public void setUid( long uid ) {
        this.uid = uid;
    }

}
