/*
 * Mutable holder of five strings with plain accessors; nothing is checked, so an unset field stays
 * null. Unlike Crash it is not Serializable.
 */
package com.brisania.fish.entity;

/**
 * Feedback request: the text, who sent it, how to reach them, the device and the app version.
 */
public class FeedBackEntity {
    private String content;
    /**
     * The sender as a String, while Crash and PasswordEntity keep a user as a long.
     */
    private String createdBy;
    /**
     * Free text; no format is enforced here.
     */
    private String contact;
    private String os;
    private String version;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
