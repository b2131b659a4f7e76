/*
 * Holds one JSON-bound summary of a message: sender id, photo id, unread count, type, content,
 * nickname, photo URL and creation date. Jackson fills it through the setters, reads snake_case
 * keys where @JsonProperty names them, and skips unknown keys instead of failing. Only getContent
 * changes data: it runs the stored text through BrisaniaHelper.unescapeHtml on each call, while
 * setContent stores its argument unchanged.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brisania.fish.helper.BrisaniaHelper;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessagePreview implements Serializable {

    private static final long serialVersionUID = -3279180819342332885L;

    /**
     * Jackson parses and writes this field with the pattern yyyy-MM-dd HH:mm:ss in GMT+8, so a
     * clock reading of 08:00:00 in the JSON is 00:00:00 UTC.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty(value = "created_date")
    private Date createdDate;

    @JsonProperty(value = "from_id")
    private long fromId;
    @JsonProperty(value = "photo_id")
    private int photoId;

    private int unRead;

    /**
     * type, content and nickname start as empty strings, so an object built without those keys
     * returns "" rather than null; photoUrl has no default and stays null.
     */
    private String type = "";
    private String content = "";

    private String nickname = "";
    private String photoUrl;


    /**
     * Returns the text passed through BrisaniaHelper.convertText, not the stored value; setContent
     * stores raw text, so get after set need not round-trip.
     */
    public String getContent() {
        // Jackson also serializes through this getter, so writing the object back to JSON emits
        // the transformed text rather than the stored one.
        return BrisaniaHelper.unescapeHtml(content);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public long getFromId() {
        return fromId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getType() {
        return type;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
