/*
 * Describes a group. It holds a name, description and owner, cover and icon images, tags, share
 * texts and URLs, topic, user and view counts, and hadAttention and isSelected flags. The xUtils
 * @Table and @Column annotations tie it to a table named group, and only id and groupName carry
 * column mappings. id is the key and comes from the data rather than being generated. getGroupName
 * is the one accessor with logic: it returns an empty string when no name is stored.
 */
package com.brisania.fish.entity;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "group")
public class GroupEntity implements Serializable {

    private static final long serialVersionUID = -2210014911844654329L;

    private long coverId;
    private String coverUrl;
    /**
     * createdDate is a long here, unlike the Date in GiveEntity, and the code does not state its
     * time unit.
     */
    private long createdDate;
    private String groupDescription;
    @Column(name = "groupName")
    private String groupName;
    /**
     * 话题主人.
     */
    private String groupProtagonist;

    private List<TagEntity> groupTags;

    private boolean hadAttention;

    private String iconUrl;
    /**
     * isId makes id the primary key, and autoGen = false means the library does not assign it. The
     * value passed to setId is the stored key, and it stays 0 if setId is never called.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;

    private boolean isSelected;

    private String shareContent;
    private String shareImageUrl;
    private String shareTitle;
    private String shareUrl;

    private long topicCount;
    private long userCount;

    private long viewCount;

    public long getCoverId() {
        return coverId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    /**
     * Replaces a null name with an empty string, so callers get a non-null value. An empty name
     * and a missing one then look the same, while the field itself still holds null.
     */
    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public String getGroupProtagonist() {
        return groupProtagonist;
    }

    public List<TagEntity> getGroupTags() {
        return groupTags;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getTopicCount() {
        return topicCount;
    }

    public long getUserCount() {
        return userCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public boolean isHadAttention() {
        return hadAttention;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCoverId( long coverId ) {
        this.coverId = coverId;
    }

    public void setCoverUrl( String coverUrl ) {
        this.coverUrl = coverUrl;
    }

    public void setCreatedDate( long createdDate ) {
        this.createdDate = createdDate;
    }

    public void setGroupDescription( String groupDescription ) {
        this.groupDescription = groupDescription;
    }

    public void setGroupName( String groupName ) {
        this.groupName = groupName;
    }

    public void setGroupProtagonist( String groupProtagonist ) {
        this.groupProtagonist = groupProtagonist;
    }

    public void setGroupTags( List<TagEntity> groupTags ) {
        this.groupTags = groupTags;
    }

    public void setHadAttention( boolean hadAttention ) {
        this.hadAttention = hadAttention;
    }

    public void setIconUrl( String iconUrl ) {
        this.iconUrl = iconUrl;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public void setSelected( boolean isSelected ) {
        this.isSelected = isSelected;
    }

    public void setShareContent( String shareContent ) {
        this.shareContent = shareContent;
    }

    public void setShareImageUrl( String shareImageUrl ) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareTitle( String shareTitle ) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl( String shareUrl ) {
        this.shareUrl = shareUrl;
    }

    public void setTopicCount( long topicCount ) {
        this.topicCount = topicCount;
    }

    public void setUserCount( long userCount ) {
        this.userCount = userCount;
    }

    public void setViewCount( long viewCount ) {
        this.viewCount = viewCount;
    }
}
