/*
 * Serializable diary record that a JSON mapper fills through its setters and views read back
 * through its getters. It bundles the diary text, author details, media URLs, counts and nested
 * objects such as comments, favors, a fish record, a fishing point, a tag and a topic group. Every
 * accessor reads or writes its field unchanged except getFavorCount, which clamps negatives to
 * zero. The two-argument constructor builds a light instance that carries only a text and a
 * selection flag, leaving every other field at its default.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra fields in the
 * input do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiaryEntity implements Serializable {
	private static final long serialVersionUID = 2528835264438794981L;
	private int commentCount;
	private String content;
	/**
	 * Selection flag, set by the two-argument constructor or setIsSelected and false by default;
	 * it is read through isSelected().
	 */
	private boolean isSelected;
	private String coverUrl;
	private long createdBy;
	private long createdDate;
	private String device;
	/**
	 * Nested lists and objects are held by reference as set, and getters return those same
	 * instances, so changes made through a returned list show in this entity.
	 */
	private List<CommentEntity> diaryCommentViews;
	/**
	 * diaryContent is stored apart from content, and the two-argument constructor writes only
	 * content.
	 */
	private String diaryContent;
	/**
	 * diaryDate and createdDate are longs kept exactly as given, with no unit conversion in this
	 * class.
	 */
	private long diaryDate;
	private List<DiaryFavorsEntity> diaryFavors;
	private String diaryTitle;
	private String distance;
	private boolean enabled;
	private String equipment;
	private int favorCount;
	private String fishNum;
	private FishRecordEntity fishRecord;
	private String fishTime;
	private boolean hadCollected;
	private boolean hadExtra;
	private List<String> honorListUrl;
	private long id;
	private boolean isFavor;
	private String local;
	private String location;
	/**
	 * pictureUrls (a list) and picturesUrl (an array) are independent fields, so setting one
	 * leaves the other untouched; readers must use whichever one their source fills.
	 */
	private List<String> pictureUrls;
	private String[] picturesUrl;
	private FishPointEntity point;
	private int publicLevel;
	private int rewardSum;
	private String shareUrl;
	private boolean sql;
	private TagEntity tag;
	private GroupEntity topicGroup;
	private String userAttachmentUrl;
	private boolean userFollowing;
	private String userGender;
	private String userHeaderViewUrl;
	private long userId;
	private List<MedalEntity> userMedals;
	private String userName;
	private String userNickname;
	/**
	 * videoInfo and videoUrl are set separately, and neither is derived from the other here.
	 */
	private SizeEntity videoInfo;
	private String videoUrl;

	/**
	 * A no-argument constructor is needed for reflective creation by the JSON mapper; every field
	 * starts at 0, false or null.
	 */
	public DiaryEntity() {
	}

	/**
	 * Stores name into content, not into diaryTitle or userName. For example, new
	 * DiaryEntity("Lake", true) gives getContent() "Lake" and isSelected() true, and every other
	 * field keeps its default.
	 */
	public DiaryEntity(String name, boolean isSelected) {
		this.content = name;
		this.isSelected = isSelected;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public String getDevice() {
		return device;
	}

	public List<CommentEntity> getDiaryCommentViews() {
		return diaryCommentViews;
	}

	public String getDiaryContent() {
		return diaryContent;
	}

	public long getDiaryDate() {
		return diaryDate;
	}

	public List<DiaryFavorsEntity> getDiaryFavors() {
		return diaryFavors;
	}

	public String getDiaryTitle() {
		return diaryTitle;
	}

	public String getDistance() {
		return distance;
	}

	public String getEquipment() {
		return equipment;
	}

	/**
	 * Negative stored counts read as zero: a stored -1 returns 0 and a stored 5 returns 5.
	 * setFavorCount does not clamp, so the raw value stays in the field.
	 */
	public int getFavorCount() {
		return favorCount < 0 ? 0 : favorCount;
	}

	public String getFishNum() {
		return fishNum;
	}

	public FishRecordEntity getFishRecord() {
		return fishRecord;
	}

	public String getFishTime() {
		return fishTime;
	}

	public List<String> getHonorListUrl() {
		return honorListUrl;
	}

	public long getId() {
		return id;
	}

	public String getLocal() {
		return local;
	}

	public String getLocation() {
		return location;
	}

	public List<String> getPictureUrls() {
		return pictureUrls;
	}

	public String[] getPicturesUrl() {
		return picturesUrl;
	}

	public FishPointEntity getPoint() {
		return point;
	}

	public int getPublicLevel() {
		return publicLevel;
	}

	public int getRewardSum() {
		return rewardSum;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * This boolean getter uses the get prefix instead of is; bean tools still map it to the
	 * property sql.
	 */
	public boolean getSql() {
		return sql;
	}

	public TagEntity getTag() {
		return tag;
	}

	public GroupEntity getTopicGroup() {
		return topicGroup;
	}

	public String getUserAttachmentUrl() {
		return userAttachmentUrl;
	}

	public String getUserGender() {
		return userGender;
	}

	public String getUserHeaderViewUrl() {
		return userHeaderViewUrl;
	}

	public long getUserId() {
		return userId;
	}

	public List<MedalEntity> getUserMedals() {
		return userMedals;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public SizeEntity getVideoInfo() {
		return videoInfo;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * isFavor() pairs with setIsFavor, and the field name itself keeps the is prefix.
	 */
	public boolean isFavor() {
		return isFavor;
	}

	public boolean isHadCollected() {
		return hadCollected;
	}

	public boolean isHadExtra() {
		return hadExtra;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isUserFollowing() {
		return userFollowing;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDiaryCommentViews(List<CommentEntity> diaryCommentViews) {
		this.diaryCommentViews = diaryCommentViews;
	}

	public void setDiaryContent(String diaryContent) {
		this.diaryContent = diaryContent;
	}

	public void setDiaryDate(long diaryDate) {
		this.diaryDate = diaryDate;
	}

	public void setDiaryFavors(List<DiaryFavorsEntity> diaryFavors) {
		this.diaryFavors = diaryFavors;
	}

	public void setDiaryTitle(String diaryTitle) {
		this.diaryTitle = diaryTitle;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public void setFavorCount(int favorCount) {
		this.favorCount = favorCount;
	}

	public void setFishNum(String fishNum) {
		this.fishNum = fishNum;
	}

	public void setFishRecord(FishRecordEntity fishRecord) {
		this.fishRecord = fishRecord;
	}

	public void setFishTime(String fishTime) {
		this.fishTime = fishTime;
	}

	public void setHadCollected(boolean hadCollected) {
		this.hadCollected = hadCollected;
	}

	public void setHadExtra(boolean hadExtra) {
		this.hadExtra = hadExtra;
	}

	public void setHonorListUrl(List<String> honorListUrl) {
		this.honorListUrl = honorListUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsFavor(boolean isFavor) {
		this.isFavor = isFavor;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPictureUrls(List<String> pictureUrls) {
		this.pictureUrls = pictureUrls;
	}

	public void setPicturesUrl(String[] picturesUrl) {
		this.picturesUrl = picturesUrl;
	}

	public void setPoint(FishPointEntity point) {
		this.point = point;
	}

	public void setPublicLevel(int publicLevel) {
		this.publicLevel = publicLevel;
	}

	public void setRewardSum(int rewardSum) {
		this.rewardSum = rewardSum;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSql(boolean sql) {
		this.sql = sql;
	}

	public void setTag(TagEntity tag) {
		this.tag = tag;
	}

	public void setTopicGroup(GroupEntity topicGroup) {
		this.topicGroup = topicGroup;
	}

	public void setUserAttachmentUrl(String userAttachmentUrl) {
		this.userAttachmentUrl = userAttachmentUrl;
	}

	public void setUserFollowing(boolean userFollowing) {
		this.userFollowing = userFollowing;
	}

	public void setUserGender(String userGender) {
		this.userGender = userGender;
	}

	public void setUserHeaderViewUrl(String userHeaderViewUrl) {
		this.userHeaderViewUrl = userHeaderViewUrl;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserMedals(List<MedalEntity> userMedals) {
		this.userMedals = userMedals;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public void setVideoInfo(SizeEntity videoInfo) {
		this.videoInfo = videoInfo;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
