/*
 * Holds a reduced view of a user, parsed from JSON while unknown keys are ignored. It contains an
 * id, nickname, photo URL, medal list, a follow flag, a count and a date held as a long. Primitive
 * fields default to 0 or false when the JSON omits them.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Part of user information
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoPart implements Serializable {

	private static final long serialVersionUID = -3575941409916420496L;
	private int beenCount;
	private boolean following;
	/**
	 * The id is a primitive long, so a missing id reads as 0 rather than null, unlike the boxed id
	 * in UserEntity.
	 */
	private long id;
	/**
	 * The date is kept as a raw long number rather than a Date, so any conversion is left to
	 * callers.
	 */
	private long lastDate;
	private List<MedalEntity> medalList;
	private String nickname;
	private String photoUrl;

	public int getBeenCount() {
		return beenCount;
	}
	
	public long getId() {
		return id;
	}

	public long getLastDate() {
		return lastDate;
	}

	public List<MedalEntity> getMedalList() {
		return medalList;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setBeenCount(int beenCount) {
		this.beenCount = beenCount;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public void setLastDate(long lastDate) {
		this.lastDate = lastDate;
	}

	public void setMedalList(List<MedalEntity> medalList) {
		this.medalList = medalList;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

}
