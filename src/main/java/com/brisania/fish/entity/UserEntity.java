/*
 * Maps one user's account, profile and statistics record to and from JSON through Jackson, and can
 * also be stored with Java serialization. Most fields take their JSON names from their field
 * names. The two fields marked with @JsonProperty are the exception and use the hyphenated keys
 * given there. A few getters replace null with 0 or an empty string, while the other boxed getters
 * can return null. The isDirty flag is public, starts as true, and also has its own getter and
 * setter.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Jackson skips JSON keys that match no property instead of failing, so extra keys in a response
 * do not break parsing. Properties absent from the JSON keep their Java defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserEntity implements Serializable {

	/**
	 * This is a fixed serialization id. Java deserialization rejects a stream whose id differs
	 * from this value, so changing it makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 301687914186453724L;

	/**
	 * The JSON key "Ucenter-VerifyCode" is bound to this field, not the key "access", for both
	 * reading and writing.
	 */
	@JsonProperty(value = "Ucenter-VerifyCode")
	private String access;
	/**
	 * The JSON key "Ucenter-Code" is bound to this field instead of the field's own name.
	 */
	@JsonProperty(value = "Ucenter-Code")
	private String access_code;
	private Long attachmentId;
	private String attachmentUrl;
	private String birthdate;
	private Long daysOfRecord;
	private String description;
	/**
	 * The int counts here read as 0 when the JSON omits them. The Long fields instead stay null,
	 * so a caller that unboxes one of them into a long throws NullPointerException.
	 */
	private int diaryCount;
	private String email;
	private String errorCode;
	private String errorReason;

	private Long familyMemberNum;
	private Long familyNum;
	private Long familyRole_id;
	private String fileData;
	private String fileName;
	private boolean following;
	private Long friendNum;
	private Integer gender;
	private Long id;
	private int institutionCount;
	/**
	 * This flag is public and set to true at construction, so code can change it directly without
	 * calling setIsDirty. A new instance counts as dirty until something clears the flag.
	 */
	public boolean isDirty = true;
	private Date lastLoginDate;
	private String local;
	private String location;
	private Double longitude;
	private int medalCount;
	/**
	 * The list comes from the JSON or from setMedals and can be null.
	 */
	private List<MedalEntity> medals;
	private String nickname;
	private String password;
	private String phone;
	private String photoId;
	private String position;
	private List<FishPointEntity> points;
	private double rank;
	private String realName;
	private Long timelineId;
	private String timezone;
	private Long totalRecords;
	private Long uid;
	private Long userId;
	private String userName;
	private String userNickname;
	private Long userAttachmentId;
	private String userAttachmentUrl;
	// Timeline number
	private Long timelineNum;
	private Long otherTimelineNum;
	private int userFansCount;
	private int userFollowCount;

	public String getAccess() {
		return access;
	}

	public String getAccess_code() {
		return access_code;
	}

	public Long getAttachmentId() {
		return attachmentId;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public Long getDaysOfRecord() {
		return daysOfRecord;
	}

	public String getDescription() {
		return description;
	}

	public int getDiaryCount() {
		return diaryCount;
	}

	public String getEmail() {
		return email;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public Long getFamilyMemberNum() {
		return familyMemberNum;
	}

	public Long getFamilyNum() {
		return familyNum;
	}

	public Long getFamilyRole_id() {
		// Returns 0 rather than null when no role id has been set. The int 0 in the conditional is
		// widened and boxed to a Long, so callers receive 0L. A stored value of 5 comes back as 5.
		return familyRole_id == null ? 0 : familyRole_id;
	}

	public String getFileData() {
		return fileData;
	}

	public String getFileName() {
		return fileName;
	}

	public Long getFriendNum() {
		return friendNum;
	}

	public Integer getGender() {
		// Returns 0 in place of null, so callers can unbox the result without a null check. Note
		// that 0 is then indistinguishable from an explicitly stored 0.
		return gender == null ? 0 : gender;
	}

	public Long getId() {
		// Returns 0L when the id is null, so a user with no id set reports 0 instead of causing an
		// unboxing failure. When serialized through this getter, a missing id appears as 0.
		return id == null ? 0L : id;
	}

	public int getInstitutionCount() {
		return institutionCount;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public String getLocal() {
		return local;
	}

	public String getLocation() {
		return location;
	}

	public Double getLongitude() {
		return longitude;
	}

	public int getMedalCount() {
		return medalCount;
	}

	public List<MedalEntity> getMedals() {
		return medals;
	}

	public String getNickname() {
		return nickname;
	}

	public Long getOtherTimelineNum() {
		return otherTimelineNum;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhotoId() {
		return photoId;
	}

	public List<FishPointEntity> getPoints() {
		return points;
	}

	public String getPosition() {
		return position;
	}

	public double getRank() {
		return rank;
	}

	public String getRealName() {
		return realName;
	}

	public Long getTimelineId() {
		return timelineId;
	}

	public Long getTimelineNum() {
		return timelineNum;
	}

	public String getTimezone() {
		return timezone;
	}

	public Long getTotalRecords() {
		return totalRecords;
	}

	public Long getUid() {
		return uid;
	}

	public Long getUserAttachmentId() {
		return userAttachmentId;
	}

	public String getUserAttachmentUrl() {
		return userAttachmentUrl;
	}

	public int getUserFansCount() {
		return userFansCount;
	}

	public int getUserFollowCount() {
		return userFollowCount;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNickname() {
		// Returns an empty string when no nickname is stored, so callers can measure or display it
		// without a null check.
		return userNickname == null ? "" : userNickname;
	}

	public boolean isDirty() {
		// Reads the same public field that other code may write directly.
		return isDirty;
	}

	public boolean isFollowing() {
		return following;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public void setAccess_code(String access_code) {
		this.access_code = access_code;
	}

	public void setAttachmentId(Long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setDaysOfRecord(Long daysOfRecord) {
		this.daysOfRecord = daysOfRecord;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiaryCount(int diaryCount) {
		this.diaryCount = diaryCount;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public void setFamilyMemberNum(Long familyMemberNum) {
		this.familyMemberNum = familyMemberNum;
	}

	public void setFamilyNum(Long familyNum) {
		this.familyNum = familyNum;
	}

	public void setFamilyRole_id(Long familyRole_id) {
		// A null passed here is accepted, and getFamilyRole_id then reports it as 0.
		this.familyRole_id = familyRole_id;
	}

	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	public void setFriendNum(Long friendNum) {
		this.friendNum = friendNum;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setId(Long id) {
		// Storing null is allowed, and getId will then return 0L.
		this.id = id;
	}

	public void setInstitutionCount(int institutionCount) {
		this.institutionCount = institutionCount;
	}

	/**
	 * This is the only setter for the public isDirty field. Writing the field directly has the
	 * same effect.
	 */
	public void setIsDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMedalCount(int medalCount) {
		this.medalCount = medalCount;
	}

	public void setMedals(List<MedalEntity> medals) {
		// The list reference is kept as given, so later changes to the caller's list are visible
		// through getMedals.
		this.medals = medals;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOtherTimelineNum(Long otherTimelineNum) {
		this.otherTimelineNum = otherTimelineNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public void setPoints(List<FishPointEntity> points) {
		this.points = points;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRank(double rank) {
		this.rank = rank;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setTimelineId(Long timelineId) {
		this.timelineId = timelineId;
	}

	public void setTimelineNum(Long timelineNum) {
		this.timelineNum = timelineNum;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setTotalRecords(Long totalRecords) {
		this.totalRecords = totalRecords;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public void setUserAttachmentId(Long userAttachmentId) {
		this.userAttachmentId = userAttachmentId;
	}

	public void setUserAttachmentUrl(String userAttachmentUrl) {
		this.userAttachmentUrl = userAttachmentUrl;
	}

	public void setUserFansCount(int userFansCount) {
		this.userFansCount = userFansCount;
	}

	public void setUserFollowCount(int userFollowCount) {
		this.userFollowCount = userFollowCount;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}
}
