package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Mapped both from JSON, ignoring unknown fields, and to the xUtils table "splash_welcome".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name = "splash_welcome")
public class SplashWelcomeEntity implements Serializable {

    private static final long serialVersionUID = 1767889799813745396L;

    /**
     * autoGen = false means the database does not assign the id; the id from the source must be
     * set before saving, or rows share 0.
     */
    @Column(autoGen = false, isId = true, name = "id")
    private long id;

    @Column(name = "photoUrl")
    private String photoUrl;

    /**
     * Getter and setter are getiOSUrl/setiOSUrl, so the bean property name derives from that
     * casing and may differ from "iOSUrl".
     */
    @Column(name = "iOSUrl")
    private String iOSUrl;

    @Column(name = "androidUrl")
    private String androidUrl;

    @Column(name = "enabled")
    private boolean enabled;

    /**
     * Stored as a long number, not a Date, so the unit and zone come from whoever sets it.
     */
    @Column(name = "startDate")
    private long startDate;

    @Column(name = "endDate")
    private long endDate;

    @Column(name = "splashTitle")
    private String splashTitle;

    @Column(name = "splashContent")
    private String splashContent;

    @Column(name = "welcomePath")
    private String welcomePath;

    /**
     * @return the androidUrl
     */
    public String getAndroidUrl() {
        return androidUrl;
    }

    /**
     * @return the endDate
     */
    public long getEndDate() {
        return endDate;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the photoUrl
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * @return the splashContent
     */
    public String getSplashContent() {
        return splashContent;
    }

    /**
     * @return the splashTitle
     */
    public String getSplashTitle() {
        return splashTitle;
    }

    /**
     * @return the startDate
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * @return the welcomePath
     */
    public String getWelcomePath() {
        return welcomePath;
    }

    /**
     * @return the iOSUrl
     */
    public String getiOSUrl() {
        return iOSUrl;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param androidUrl the androidUrl to set
     */
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param photoUrl the photoUrl to set
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * @param splashContent the splashContent to set
     */
    public void setSplashContent(String splashContent) {
        this.splashContent = splashContent;
    }

    /**
     * @param splashTitle the splashTitle to set
     */
    public void setSplashTitle(String splashTitle) {
        this.splashTitle = splashTitle;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * @param welcomePath the welcomePath to set
     */
    public void setWelcomePath(String welcomePath) {
        this.welcomePath = welcomePath;
    }

    /**
     * @param iOSUrl the iOSUrl to set
     */
    public void setiOSUrl(String iOSUrl) {
        this.iOSUrl = iOSUrl;
    }
}
