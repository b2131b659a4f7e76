/*
 * Serializable fishing point that a JSON mapper fills, holding place data: address, city and area,
 * coordinates, contact details, fees, pictures, video, the latest fish catch and display icons.
 * Most getters return fields as stored. getAddress and getShareUrl replace empty values with fixed
 * fallbacks, and getName passes the name through a helper on each read, so stored and read values
 * can differ. The isSelected flag starts false and is only changed through setIsSelected.
 */
package com.brisania.fish.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brisania.fish.helper.BrisaniaHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON properties are ignored, so extra input fields do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FishPointEntity implements Serializable {
	private static final long serialVersionUID = -1717516441003500223L;
	private String address;
	private String area;
	/**
	 * 去过的人数
	 */
	private int beenCount;
	private String city;
	private String createdDate;
	private long distance;
	/**
	 * Boxed Boolean, so enabled can be null when absent, unlike the primitive fields that default
	 * to 0.
	 */
	private Boolean enabled;
	private String fees;
	private long id;
	private String introduction;
	/**
	 * lat and lng are plain doubles stored as given, and distance is a separate long that this
	 * class does not compute from them.
	 */
	private double lat;
	private double lng;
	private long logo;
	private String logoUrl;
	private String name;
	private String newFish;
	private long newFishTime;
	private String other;
	private int picCount;
	/**
	 * pics (one string) and picsList (a list) are independent fields, and no code here splits one
	 * into the other.
	 */
	private String pics;
	private List<String> picsList;
	private String pinIcon;
	private String pinIconUrl;
	private String shareUrl;
	private String tags;
	private String tel;
	private long userId;
	private int videoCount;
	private String videoUrl;
	private String warning;
	private String website;

	/**
	 * This flag has an explicit false initial value and is only changed through setIsSelected.
	 */
	private boolean isSelected = false;

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so either one reads as a fixed
	 * placeholder text while the field keeps its stored value.
	 */
	public String getAddress() {
		return TextUtils.isEmpty(address) ? "未知" : address;
	}

	public String getArea() {
		return area;
	}

	public int getBeenCount() {
		return beenCount;
	}

	public String getCity() {
		return city;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public long getDistance() {
		return distance;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public String getFees() {
		return fees;
	}

	public long getId() {
		return id;
	}

	public String getIntroduction() {
		return introduction;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public long getLogo() {
		return logo;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	/**
	 * Returns "" for a null name. Otherwise the name is passed through BrisaniaHelper.unescapeHtml
	 * on every read, while setName stores the raw value.
	 */
	public String getName() {
		// A null name reads as ""; a non-null name is passed through BrisaniaHelper.formatName on
		// every read, while the raw value stays stored.
		return name != null ? BrisaniaHelper.unescapeHtml(name) : "";
	}

	public String getNewFish() {
		return newFish;
	}

	public long getNewFishTime() {
		return newFishTime;
	}

	public String getOther() {
		return other;
	}

	public int getPicCount() {
		return picCount;
	}

	public String getPics() {
		return pics;
	}

	public List<String> getPicsList() {
		return picsList;
	}

	public String getPinIcon() {
		return pinIcon;
	}

	public String getPinIconUrl() {
		return pinIconUrl;
	}

	/**
	 * A null or empty share URL reads as a fixed fallback URL string, so callers always get a
	 * non-empty value; the field itself keeps what was set.
	 */
	public String getShareUrl() {
		return TextUtils.isEmpty(shareUrl) ? "http://share.example":shareUrl;
	}

	public String getTags() {
		return tags;
	}

	public String getTel() {
		return tel;
	}

	public long getUserId() {
		return userId;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWarning() {
		return warning;
	}

	public String getWebsite() {
		return website;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBeenCount(int beenCount) {
		this.beenCount = beenCount;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setFees(String fees) {
		this.fees = fees;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * This is the only writer of the selection flag besides its false initializer; isSelected()
	 * reads it back.
	 */
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLogo(long logo) {
		this.logo = logo;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewFish(String newFish) {
		this.newFish = newFish;
	}

	public void setNewFishTime(long newFishTime) {
		this.newFishTime = newFishTime;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setPicsList(List<String> picsList) {
		this.picsList = picsList;
	}

	public void setPinIcon(String pinIcon) {
		this.pinIcon = pinIcon;
	}

	public void setPinIconUrl(String pinIconUrl) {
		this.pinIconUrl = pinIconUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

}
