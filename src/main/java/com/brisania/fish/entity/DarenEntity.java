/*
 * Serializable bean for a user entry: an activity index, a fan count, a follow flag, a nickname,
 * an avatar attachment URL, and ids for the entry, the user and a topic group. Its accessors only
 * read and write the fields, with no checks and no defaults beyond Java's 0, false and null.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

public class DarenEntity implements Serializable {
	private static final long serialVersionUID = 6953448627424181225L;
	private int activeIndex;
	private int fansCount;
	private boolean hadAttention;
	/**
	 * id and userId are separate fields, and neither is derived from the other here.
	 */
	private long id;
	private String nickName;
	private long topicGroupId;
	private String userAttachmentUrl;
	private long userId;
	
	public int getActiveIndex() {
		return activeIndex;
	}
	public int getFansCount() {
		return fansCount;
	}
	public long getId() {
		return id;
	}
	public String getNickName() {
		return nickName;
	}
	public long getTopicGroupId() {
		return topicGroupId;
	}
	public String getUserAttachmentUrl() {
		return userAttachmentUrl;
	}
	public long getUserId() {
		return userId;
	}
	/**
	 * The boolean getter uses the is prefix, so bean tools expose it as the property hadAttention.
	 */
	public boolean isHadAttention() {
		return hadAttention;
	}
	public void setActiveIndex(int activeIndex) {
		this.activeIndex = activeIndex;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public void setHadAttention(boolean hadAttention) {
		this.hadAttention = hadAttention;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setTopicGroupId(long topicGroupId) {
		this.topicGroupId = topicGroupId;
	}
	public void setUserAttachmentUrl(String userAttachmentUrl) {
		this.userAttachmentUrl = userAttachmentUrl;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
