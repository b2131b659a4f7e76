/*
 * Holds the data of one diary entry to add or modify, persisted by the xUtils database layer into
 * the UploadDiaryEntity table and also Java-serializable. Only fields carrying @Column map to
 * table columns, so isDraft, moodIndex, picNum, isOpen, isEvent, uploadHD and backUpString1 to 3
 * live only on the object and in Java serialization. Accessors are plain field access except
 * getCreatedDate, which substitutes the current time for an unset date. Some fields have two
 * accessor pairs: fileField and fileName are also reached through the photo accessors, and isDraft
 * and isModify each have two setters.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 修改or新增日记实体
 */
@Table(name = "UploadDiaryEntity")
public class UploadDiaryEntity implements Serializable {
    /**
     * Fixed serialVersionUID keeps Java-serialized instances readable after rebuilds that leave
     * the fields compatible.
     */
    private static final long serialVersionUID = -7645535610964083845L;
    /**
     * 权限列表
     */
    @Column(name = "accessList")
    String accessList;
    String backUpString2;
    String backUpString3;
    /**
     * 附件id
     */
    @Column(name = "attachmentId")
    private String attachmentId;
    /**
     * 备用
     */
    @Column(name = "backUpBoolean")
    boolean backUpBoolean;
    /**
     * 备用
     */
    @Column(name = "backUpInt")
    int backUpInt;
    /**
     * 备用
     */
    @Column(name = "backUpLong")
    long backUpLong;
    /**
     * 备用
     */
    @Column(name = "bakUpString")
    String backUpString;
    String backUpString1;
    @Column(name = "categoryId")
    String categoryId;
    /**
     * 内容类型
     */
    @Column(name = "contentType")
    private String contentType;
    @Column(name = "coverPath")
    private String coverPath;
    /**
     * 日记创建日期（为UTC时间时间戳，毫秒）
     */
    @Column(name = "createdDate")
    long createdDate;
    /**
     * 设备型号
     */
    @Column(name = "device")
    String device;
    /**
     * 设备类型
     */
    @Column(name = "deviceId")
    int deviceId = 2;
    /**
     * 日记内容
     */
    @Column(name = "diaryContent")
    String diaryContent;
    /**
     * 日记的日期
     */
    @Column(name = "diaryDate")
    String diaryDate;
    /**
     * 图片
     */
    @Column(name = "diaryPictures")
    String diaryPictures;
    /**
     * 日记标题
     */
    @Column(name = "diaryTitle")
    private String diaryTitle;
    /**
     * did, like tid, uid, groupId, positionId, modifiedBy and fileLength, is a Long wrapper, so it
     * reads null until set, while the primitive fields read 0.
     */
    @Column(name = "did")
    Long did;
    /**
     * 时长
     */
    @Column(name = "duration")
    String duration;
    @Column(name = "endDate")
    String endDate;
    /**
     * fileField and fileName are also read and written through getPhotoField/setPhotoField and
     * getPhotoName/setPhotoName; both pairs touch the same array reference, so a change made
     * through one name shows through the other.
     */
    @Column(name = "fileField")
    Long[] fileField;
    @Column(name = "fileLength")
    Long fileLength;
    @Column(name = "fileName")
    Long[] fileName;
    @Column(name = "fishTime")
    String fishTime;
    /**
     * group id
     */
    @Column(name = "groupId")
    private Long groupId;
    @Column(name = "groupName")
    private String groupName;
    /**
     * Marked isId, so xUtils uses it as the table's key column; a primitive int, so a fresh
     * instance holds 0.
     */
    @Column(name = "id", isId = true)
    int id;
    /**
     * 是否是草稿
     */
    boolean isDraft;
    /**
     * 是否是修改
     */
    @Column(name = "isModify")
    boolean isModify = false;
    /**
     * 是否是智能鱼日记
     */
    @Column(name = "isSmartFish")
    boolean isSmartFish = false;
    @Column(name = "local")
    String local;
    @Column(name = "location")
    String location;
    /**
     * These list strings are stored columns separate from the photo arrays; no code here keeps
     * mPhotoAngleList, mPhotoDateList or mPhotoPathList in step with mPhotoAngle, mPhotoDate or
     * mPhotoPath.
     */
    @Column(name = "mPhotoAngleList")
    String mPhotoAngleList;
    @Column(name = "mPhotoDateList")
    String mPhotoDateList;
    /**
     * 拍照图片个数
     */
    @Column(name = "mPhotoNum")
    int mPhotoNum;
    /**
     * mPhotoPostNum and mPhotoNum are independent counters; nothing here checks one against the
     * other or against the three-slot photo arrays.
     */
    @Column(name = "mPhotoPostNum")
    int mPhotoPostNum = 0;
    @Column(name = "mPhotoPathList")
    String mPhotoPathList;
    /**
     * 修改人
     */
    @Column(name = "modifiedBy")
    Long modifiedBy;
    /**
     * 心情指数
     */
    String moodIndex;
    @Column(name = "nickname")
    String nickname;
    @Column(name = "phoneDevice")
    String phoneDevice;
    int picNum;
    @Column(name = "positionId")
    Long positionId;
    /**
     * 公共日记
     */
    @Column(name = "publicDiary")
    int publicDiary;
    /**
     * 声音时间
     */
    @Column(name = "soundLength")
    int soundLength;
    /**
     * 本地声音文件名
     */
    @Column(name = "soundName")
    String soundName;
    /**
     * 本地声音路径
     */
    @Column(name = "soundPath")
    String soundPath;
    @Column(name = "startDate")
    String startDate;
    /**
     * tid and tids are separate fields set independently; nothing derives one from the other.
     */
    @Column(name = "tid")
    Long tid;
    /**
     * 标签
     */
    @Column(name = "tids")
    String tids;
    /**
     * 用户ID
     */
    @Column(name = "uid")
    Long uid;
    @Column(name = "videoPath")
    private String videoPath;
    /**
     * 是否公开
     */
    boolean isOpen = true;
    /**
     * 是否是活动
     */
    Boolean isEvent = false;
    /**
     * 是否使用高清上传
     */
    boolean uploadHD;

    public String getAccessList() {
        return accessList;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public int getBackUpInt() {
        return backUpInt;
    }

    public long getBackUpLong() {
        return backUpLong;
    }

    public String getBackUpString() {
        return backUpString;
    }

    public String getBackUpString1() {
        return backUpString1;
    }

    public String getBackUpString2() {
        return backUpString2;
    }

    public String getBackUpString3() {
        return backUpString3;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * An unset createdDate of 0 is replaced by System.currentTimeMillis() on each call without
     * being stored, so repeated calls can differ: with createdDate 0, a call at time 1000 returns
     * 1000 and a later call returns a larger value, while a nonzero value such as 1500000000000 is
     * returned unchanged. Call setCreatedDate first when a stable time is needed.
     */
    public long getCreatedDate() {
        return createdDate == 0 ? System.currentTimeMillis() : createdDate;
    }

    public String getDevice() {
        return device;
    }

    /**
     * deviceId starts at 2 in every new instance, so unless setDeviceId replaces it, the value 2
     * is what gets read and stored.
     */
    public int getDeviceId() {
        return deviceId;
    }

    public String getDiaryContent() {
        return diaryContent;
    }

    public String getDiaryDate() {
        return diaryDate;
    }

    public String getDiaryPictures() {
        return diaryPictures;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public Long getDid() {
        return did;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long[] getFileField() {
        return fileField;
    }

    public Long getFileLength() {
        return fileLength;
    }

    public Long[] getFileName() {
        return fileName;
    }

    public String getFishTime() {
        return fishTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the Boolean wrapper; it starts false, but setIsEvent(null) makes it null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    public Boolean getIsEvent() {
        return isEvent;
    }

    public String getLocal() {
        return local;
    }

    public String getLocation() {
        return location;
    }

    public Long getModifiedBy() {
        return modifiedBy;
    }

    public String getMoodIndex() {
        return moodIndex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneDevice() {
        return phoneDevice;
    }

    /**
     * Alias of getFileField: returns the same fileField array.
     */
    public Long[] getPhotoField() {
        return fileField;
    }

    /**
     * Alias of getFileName: returns the same fileName array.
     */
    public Long[] getPhotoName() {
        return fileName;
    }

    public int getPicNum() {
        return picNum;
    }

    public Long getPositionId() {
        return positionId;
    }

    public int getPublicDiary() {
        return publicDiary;
    }

    public int getSoundLength() {
        return soundLength;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getStartDate() {
        return startDate;
    }

    public Long getTid() {
        return tid;
    }

    public String getTids() {
        return tids;
    }

    public Long getUid() {
        return uid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Returns the live array rather than a copy, so writing into it changes this entity; a fresh
     * instance holds three zeros.
     */
    public int[] getmPhotoAngle() {
        return mPhotoAngle;
    }

    public String getmPhotoAngleList() {
        return mPhotoAngleList;
    }

    /**
     * Entries are Long wrappers and start null until filled.
     */
    public Long[] getmPhotoDate() {
        return mPhotoDate;
    }

    public String getmPhotoDateList() {
        return mPhotoDateList;
    }

    /**
     * A fresh instance holds three null entries, not false, so unboxing an untouched slot throws
     * NullPointerException.
     */
    public Boolean[] getmPhotoExist() {
        return mPhotoExist;
    }

    public int getmPhotoNum() {
        return mPhotoNum;
    }

    /**
     * Returns the live three-slot array; its entries are null until filled.
     */
    public String[] getmPhotoPath() {
        return mPhotoPath;
    }

    public String getmPhotoPathList() {
        return mPhotoPathList;
    }

    public int getmPhotoPostNum() {
        return mPhotoPostNum;
    }

    public boolean isBackUpBoolean() {
        return backUpBoolean;
    }

    /**
     * Reads the one field that both setDraft and setIsDraft write.
     */
    public boolean isDraft() {
        return isDraft;
    }

    /**
     * Reads isModify, which both setModify and setIsModify write; it starts false.
     */
    public boolean isModify() {
        return isModify;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSmartFish() {
        return isSmartFish;
    }

    public boolean isUploadHD() {
        return uploadHD;
    }

    public void setAccessList(String accessList) {
        this.accessList = accessList;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setBackUpBoolean(boolean backUpBoolean) {
        this.backUpBoolean = backUpBoolean;
    }

    public void setBackUpInt(int backUpInt) {
        this.backUpInt = backUpInt;
    }

    public void setBackUpLong(long backUpLong) {
        this.backUpLong = backUpLong;
    }


    public void setBackUpString(String backUpString) {
        this.backUpString = backUpString;
    }

    public void setBackUpString1(String backUpString1) {
        this.backUpString1 = backUpString1;
    }

    public void setBackUpString2(String backUpString2) {
        this.backUpString2 = backUpString2;
    }

    public void setBackUpString3(String backUpString3) {
        this.backUpString3 = backUpString3;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiaryContent(String diaryContent) {
        this.diaryContent = diaryContent;
    }

    public void setDiaryDate(String diaryDate) {
        this.diaryDate = diaryDate;
    }

    public void setDiaryPictures(String diaryPictures) {
        this.diaryPictures = diaryPictures;
    }

    public void setDiaryTitle(String diaryTitle) {
        this.diaryTitle = diaryTitle;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    /**
     * Same effect as setIsDraft; either may be used.
     */
    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFileField(Long[] fileField) {
        this.fileField = fileField;
    }

    public void setFileLength(Long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(Long[] fileName) {
        this.fileName = fileName;
    }

    public void setFishTime(String fishTime) {
        this.fishTime = fishTime;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDraft(boolean draft) {
        this.isDraft = draft;

    }

    public void setIsEvent(Boolean event) {
        isEvent = event;
    }

    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }

    public void setIsSmartFish(boolean isSmartFish) {
        this.isSmartFish = isSmartFish;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Same effect as setIsModify; either may be used.
     */
    public void setModify(boolean modify) {
        isModify = modify;
    }

    public void setMoodIndex(String moodIndex) {
        this.moodIndex = moodIndex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneDevice(String phoneDevice) {
        this.phoneDevice = phoneDevice;
    }

    /**
     * Replaces fileField, the array that getFileField also returns.
     */
    public void setPhotoField(Long[] fileField) {
        this.fileField = fileField;
    }

    /**
     * Replaces fileName, the array that getFileName also returns.
     */
    public void setPhotoName(Long[] fileName) {
        this.fileName = fileName;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public void setPublicDiary(int publicDiary) {
        this.publicDiary = publicDiary;
    }

    public void setSoundLength(int soundLength) {
        this.soundLength = soundLength;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public void setTids(String tids) {
        this.tids = tids;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUploadHD(boolean uploadHD) {
        this.uploadHD = uploadHD;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 拍照角度
     */
    @Column(name = "mPhotoAngle")
    int[] mPhotoAngle = new int[3];

    /**
     * Replaces the whole array reference, so the new array need not have 3 slots and the caller's
     * array stays shared with this entity.
     */
    public void setmPhotoAngle(int[] mPhotoAngle) {
        this.mPhotoAngle = mPhotoAngle;
    }

    public void setmPhotoAngleList(String mPhotoAngleList) {
        this.mPhotoAngleList = mPhotoAngleList;
    }

    public void setmPhotoDate(Long[] mPhotoDate) {
        this.mPhotoDate = mPhotoDate;
    }

    public void setmPhotoDateList(String mPhotoDateList) {
        this.mPhotoDateList = mPhotoDateList;
    }

    public void setmPhotoExist(Boolean[] mPhotoExist) {
        this.mPhotoExist = mPhotoExist;
    }

    /**
     * Nothing here checks this count against the length of the photo arrays.
     */
    public void setmPhotoNum(int mPhotoNum) {
        this.mPhotoNum = mPhotoNum;
    }

    public void setmPhotoPath(String[] mPhotoPath) {
        this.mPhotoPath = mPhotoPath;
    }

    public void setmPhotoPathList(String mPhotoPathList) {
        this.mPhotoPathList = mPhotoPathList;
    }

    public void setmPhotoPostNum(int mPhotoPostNum) {
        this.mPhotoPostNum = mPhotoPostNum;
    }

    /**
     * 图片是否存在
     */
    @Column(name = "mPhotoExist")
    Boolean[] mPhotoExist = new Boolean[3];
    /**
     * 图片路径
     */
    @Column(name = "mPhotoPath")
    String[] mPhotoPath = new String[3];
    /**
     * 图片创建时间
     */
    @Column(name = "mPhotoDate")
    Long[] mPhotoDate = new Long[3];
}
