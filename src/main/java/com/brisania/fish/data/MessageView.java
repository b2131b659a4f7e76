/*
 * Serializable data holder, mapped by Jackson, for one message-style record. It carries ids and
 * names for a from-user and a to-user, and ids for a channel, post, diary, comment, timeline,
 * category or book, plus text, picture and video fields. Unknown JSON properties are skipped
 * instead of failing the read. Accessors store and return fields unchanged except getTitle, which
 * passes the stored title through BrisaniaHelper.unescapeHtml on each read. Several fields have a
 * getter but no setter, so nothing in this class ever assigns them.
 */
package com.brisania.fish.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brisania.fish.entity.SizeEntity;
import com.brisania.fish.helper.BrisaniaHelper;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageView implements Serializable {
    /**
     * Java serialization checks this value when reading a stream, and a stream written with a
     * different value fails to deserialize.
     */
    private static final long serialVersionUID = -8710854553527318796L;
    /**
     * Primitive, so it reads 0 when never set or missing from the input, while the boxed Long ids
     * below stay null in that case.
     */
    private long id;

    private String action;
    private Long channelId;
    private Long postId;
    private Long diaryId;
    private Long commentId;
    private Long fromUserId;
    private Long toUserId;

    private Long fromUserAttachmentId;
    private Long toUserAttachmentId;

    private String fromUserName;
    private String toUserName;
    private String timelineName;
    private String fromUserAttachmentUrl;
    private String pushUrl; // 推送的跳转URL

    /**
     * Primitive like id, so it is 0 when not set and never null.
     */
    private long attentionId;
    private Long timelineId;
    private Long timelineAttachmentId;
    private Date createdDate;

    private Long categoryId;
    private Long bookId;
    private String coverUrl;
    private String title;
    private String content;
    /**
     * Held and returned as the same array object, so changes made through the getter's result show
     * up in this instance.
     */
    private String[] pictureUrls;

    /**
     * superId, superContent, diaryContent, diaryCreatedBy, pictures and diaryPictures have getters
     * but no setters, as do bookId, pushUrl, toUserName and toUserAttachmentId above.
     */
    private Long superId;
    private String superContent;
    private String diaryContent;
    private String diaryCreatedBy;
    private String diaryTags;
    private String[] pictures;
    /**
     * A single String, while pictures and pictureUrls are arrays; no conversion between them
     * happens here.
     */
    private String diaryPictures;
    private String videoUrl;
    private SizeEntity videoInfo;

    /**
     * Boxed Boolean with three states: it is null when not given, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean enabled;

    public String getAction() {
        return action;
    }

    public long getAttentionId() {
        return attentionId;
    }

    public Long getBookId() {
        return bookId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDiaryContent() {
        return diaryContent;
    }

    public String getDiaryCreatedBy() {
        return diaryCreatedBy;
    }

    public Long getDiaryId() {
        return diaryId;
    }

    public String getDiaryPictures() {
        return diaryPictures;
    }

    public String getDiaryTags() {
        return diaryTags;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getFromUserAttachmentId() {
        return fromUserAttachmentId;
    }

    public String getFromUserAttachmentUrl() {
        return fromUserAttachmentUrl;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getPictureUrls() {
        return pictureUrls;
    }

    public String[] getPictures() {
        return pictures;
    }

    public Long getPostId() {
        return postId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getSuperContent() {
        return superContent;
    }

    public Long getSuperId() {
        return superId;
    }

    public Long getTimelineAttachmentId() {
        return timelineAttachmentId;
    }

    public Long getTimelineId() {
        return timelineId;
    }

    public String getTimelineName() {
        return timelineName;
    }

    /**
     * This is the only getter in the class that changes its value: the stored title passes through
     * BrisaniaHelper.formatText on every call. setTitle stores the raw text, so get and set do not
     * round-trip.
     */
    public String getTitle() {
        // The field itself is never modified, so unescapeHtml runs again on every call.
        return BrisaniaHelper.unescapeHtml(title);
    }

    public Long getToUserAttachmentId() {
        return toUserAttachmentId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    /**
     * Returns the stored SizeEntity instance itself.
     */
    public SizeEntity getVideoInfo() {
        return videoInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttentionId(long attentionId) {
        this.attentionId = attentionId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiaryId(Long diaryId) {
        this.diaryId = diaryId;
    }

    public void setDiaryTags(String diaryTags) {
        this.diaryTags = diaryTags;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFromUserAttachmentId(Long fromUserAttachmentId) {
        this.fromUserAttachmentId = fromUserAttachmentId;
    }

    public void setFromUserAttachmentUrl(String fromUserAttachmentUrl) {
        this.fromUserAttachmentUrl = fromUserAttachmentUrl;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPictureUrls(String[] pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setTimelineAttachmentId(Long timelineAttachmentId) {
        this.timelineAttachmentId = timelineAttachmentId;
    }

    public void setTimelineId(Long timelineId) {
        this.timelineId = timelineId;
    }

    public void setTimelineName(String timelineName) {
        this.timelineName = timelineName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public void setVideoInfo(SizeEntity videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
