/*
 * Serializable, final record of one favor on a diary: who gave it, which diary, when, and an
 * avatar id and URL. All ids are boxed Longs and the date is a Date, so any field may be null.
 */
package com.brisania.fish.entity;

import java.io.Serializable;
import java.util.Date;

public final class DiaryFavorsEntity implements Serializable {
	private static final long serialVersionUID = -6701772119769951772L;
	private Date createdDate;
	/**
	 * Boxed Long ids stay null until set; unboxing a null return into a long throws a
	 * NullPointerException.
	 */
	private Long diaryId;
	private Long id;
	private Long userAvator;
	private String userAvatorUrl;
	private Long userId;

	public Date getCreatedDate() {
		return createdDate;
	}

	public Long getDiaryId() {
		return diaryId;
	}

	public Long getId() {
		return id;
	}

	public Long getUserAvator() {
		return userAvator;
	}

	public String getUserAvatorUrl() {
		return userAvatorUrl;
	}

	public Long getUserId() {
		return userId;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setDiaryId(Long diaryId) {
		this.diaryId = diaryId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUserAvator(Long userAvator) {
		this.userAvator = userAvator;
	}

	public void setUserAvatorUrl(String userAvatorUrl) {
		this.userAvatorUrl = userAvatorUrl;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
