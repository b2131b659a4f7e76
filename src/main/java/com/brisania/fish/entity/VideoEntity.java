/*
 * Holds one video record parsed from JSON, with unknown keys ignored. It covers author details,
 * media and share URLs, counts, flags, a type code and size info. The description and author name
 * getters substitute a value for null, while the other string getters return whatever was stored.
 * Numeric and boolean fields are primitives and read as 0 or false when absent.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Class of Video
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoEntity implements Serializable {

	private static final long serialVersionUID = -1107372914929442217L;

	/**
	 * These are the two values the type field is compared against. Because type is an int
	 * defaulting to 0, a video whose JSON omits the type reads as TYPE_SHORT.
	 */
	public final static int TYPE_LONG = 1;
	public final static int TYPE_SHORT = 0;

	private long id;
	private long userId;
	private String authorName;
	private String authorAttachmentUrl;
	private String shareUrl;
	private String videoUrl;
	private String coverUrl;
	private String description;
	/**
	 * The duration and the created date are raw longs, so callers decide how to interpret and
	 * format them.
	 */
	private long duration;
	private long createdDate;
	private int commentCount;
	private int favorCount;
	/**
	 * The getIsFavor and setIsFavor accessors make Jackson use the property name isFavor, which
	 * matches this field. The same naming applies to isFollower.
	 */
	private boolean isFavor;
	private String title;
	private boolean isFollower;
	private int type;
	private long position;
	/**
	 * The size info is a nested object parsed from the JSON, and it is null when absent.
	 */
	private SizeEntity videoInfo;

	public String getAuthorAttachmentUrl() {
		return authorAttachmentUrl;
	}

	public String getAuthorName() {
		// Returns a fixed placeholder name when no author name is stored, so the caller never
		// receives null.
		return authorName == null ? "佚名" : authorName;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public String getDescription() {
		// Returns an empty string in place of null, so callers can display the result directly.
		return description == null ? "" : description;
	}

	public long getDuration() {
		return duration;
	}

	public int getFavorCount() {
		return favorCount;
	}

	public long getId() {
		return id;
	}

	public boolean getIsFavor() {
		return isFavor;
	}

	public boolean getIsFollower() {
		return isFollower;
	}

	public long getPosition() {
		return position;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public SizeEntity getVideoInfo() {
		return videoInfo;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAuthorAttachmentUrl(String authorAttachmentUrl) {
		this.authorAttachmentUrl = authorAttachmentUrl;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setFavorCount(int favorCount) {
		this.favorCount = favorCount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsFavor(boolean isFavor) {
		this.isFavor = isFavor;
	}

	public void setIsFollower(boolean isFollower) {
		this.isFollower = isFollower;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setVideoInfo(SizeEntity videoInfo) {
		this.videoInfo = videoInfo;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
