/*
 * Serializable, Jackson-mapped comment record that can nest. superComment points to another
 * CommentEntity and diaryComments holds a list of them, so one object may carry a tree. Unknown
 * JSON properties are ignored. Getters return fields unchanged except getCommentContent and
 * getUserName, which turn null into an empty string.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentEntity implements Serializable {
    private static final long serialVersionUID = 4530672792576208568L;
    /**
     * id and the other long ids are primitive, so each reads 0, never null, when missing.
     */
    private long id;
    // 评论
    private String commentContent;
    // 是否存在下级评论
    private boolean hadExtra;
    // 回复用户的ID
    private long toUserId;
    // 回复用户的昵称
    private String toUserName;
    // 评论人的ID
    private long userId;
    // 评论人的昵称
    private String userName;
    // 评论人Attachment的ID
    private long userAttachmentId;
    // 评论人的URL
    private String userAttachmentUrl;

    private Date createdDate;
    // 日记的ID
    private long diaryId;
    /**
     * uid, did, sid and superId are separate primitive longs; nothing here links them to the named
     * id fields above.
     */
    private long uid;
    private long did;
    private long sid;
    private long superId;

    /**
     * Same type as this class, so a Java-serialized comment writes its parent chain along with it.
     */
    private CommentEntity superComment;

    private long commentTo;
    // 下级的评论
    private List<CommentEntity> diaryComments;

    /**
     * Kept as given; the getter returns this same list, not a copy.
     */
    private List<String> pictureUrls;

    /**
     * Boxed Boolean, null when absent; unboxing that null into a boolean throws
     * NullPointerException.
     */
    private Boolean canEdit;

    public Boolean getCanEdit() {
        return canEdit;
    }

    public String getCommentContent() {
        // A null field, whether never set or set from JSON null, comes back as "", and Jackson
        // also writes "" through this getter. toUserName has no such guard and can return null.
        return commentContent == null ? "" : commentContent;
    }

    public long getCommentTo() {
        return commentTo;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public List<CommentEntity> getDiaryComments() {
        // Returns the stored list itself, or null when none was given.
        return diaryComments;
    }

    public long getDiaryId() {
        return diaryId;
    }

    public long getDid() {
        return did;
    }

    public long getId() {
        return id;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public long getSid() {
        return sid;
    }

    public CommentEntity getSuperComment() {
        return superComment;
    }

    public long getSuperId() {
        return superId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public long getUid() {
        return uid;
    }

    public long getUserAttachmentId() {
        return userAttachmentId;
    }

    public String getUserAttachmentUrl() {
        return userAttachmentUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        // Same null-to-"" rule as getCommentContent: setUserName(null) followed by getUserName()
        // gives "".
        return userName == null ? "" : userName;
    }

    public boolean isHadExtra() {
        // Jackson maps isHadExtra and setHadExtra to the same hadExtra property.
        return hadExtra;
    }

    public void setCanEdit(final Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCommentContent(final String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentTo(final long commentTo) {
        this.commentTo = commentTo;
    }

    public void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiaryComments(final List<CommentEntity> diaryComments) {
        this.diaryComments = diaryComments;
    }

    public void setDiaryId(final long diaryId) {
        this.diaryId = diaryId;
    }

    public void setDid(final long did) {
        this.did = did;
    }

    public void setHadExtra(final boolean hadExtra) {
        this.hadExtra = hadExtra;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setPictureUrls(final List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public void setSid(final long sid) {
        this.sid = sid;
    }

    public void setSuperComment(final CommentEntity superComment) {
        this.superComment = superComment;
    }

    public void setSuperId(final long superId) {
        this.superId = superId;
    }

    public void setToUserId(final long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(final String toUserName) {
        this.toUserName = toUserName;
    }

    public void setUid(final long uid) {
        this.uid = uid;
    }

    public void setUserAttachmentId(final long userAttachmentId) {
        this.userAttachmentId = userAttachmentId;
    }

    public void setUserAttachmentUrl(final String userAttachmentUrl) {
        this.userAttachmentUrl = userAttachmentUrl;
    }

    public void setUserId(final long userId) {
        this.userId = userId;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

}
