/*
 * Holds one fishing spot with its name, address, city, phone, introduction, coordinates and
 * uploader uid, plus photo data, persisted by xUtils in the UploadFishPointEntity table and also
 * Java-serializable. Accessors are plain field reads and writes with no checks. The photo data
 * exists twice: once as three-slot arrays created with each instance, and once as the
 * mPhotoAngleList, mPhotoDateList and mPhotoPathList strings. Nothing here keeps the two forms in
 * step.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 上传钓点拍摄图片内容
 */
@Table(name = "UploadFishPointEntity")
public class UploadFishPointEntity implements Serializable {
    private static final long serialVersionUID = -7645535610964083845L;
    /**
     * 钓点图片相片
     */
    @Column(name = "pics")
    String pics;
    /**
     * 钓点地址
     */
    @Column(name = "address")
    String address;
    /**
     * 钓点城市
     */
    @Column(name = "city")
    String city;
    /**
     * ID
     */
    @Column(name = "id", isId = true)
    int id;
    /**
     * 钓点介绍
     */
    @Column(name = "introduction")
    String introduction;
    /**
     * 经纬度 lat,lng
     */
    @Column(name = "lat")
    double lat;
    /**
     * lat and lng are separate primitive doubles that start at 0.0, so an unset position reads as
     * 0,0 rather than as missing.
     */
    @Column(name = "lng")
    double lng;
    /**
     * 钓点名称
     */
    @Column(name = "name")
    String name;
    @Column(name = "tel")
    String tel;
    /**
     * uid
     */
    @Column(name = "uid")
    long uid;
    int picNum;
    @Column(name = "mPhotoAngleList")
    String mPhotoAngleList;
    @Column(name = "mPhotoDateList")
    String mPhotoDateList;
    @Column(name = "mPhotoPathList")
    String mPhotoPathList;
    /**
     * Three Long slots, all null until set.
     */
    @Column(name = "mPhotoDate")
    Long[] mPhotoDate = new Long[3];
    /**
     * 拍照角度
     */
    @Column(name = "mPhotoAngle")
    int[] mPhotoAngle = new int[3];
    /**
     * 图片路径
     */
    @Column(name = "mPhotoPath")
    String[] mPhotoPath = new String[3];

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    /**
     * id is the isId key column; a fresh instance reads 0.
     */
    public int getId() {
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

    public String getName() {
        return name;
    }

    public int getPicNum() {
        return picNum;
    }

    public String getPics() {
        return pics;
    }

    public String getTel() {
        return tel;
    }

    /**
     * A primitive long, so an unset uid reads 0 rather than null.
     */
    public long getUid() {
        return uid;
    }

    /**
     * Returns the live array rather than a copy, so writing into it changes this entity; it starts
     * as three zeros.
     */
    public int[] getmPhotoAngle() {
        return mPhotoAngle;
    }

    public String getmPhotoAngleList() {
        return mPhotoAngleList;
    }

    public Long[] getmPhotoDate() {
        return mPhotoDate;
    }

    public String getmPhotoDateList() {
        return mPhotoDateList;
    }

    /**
     * Returns the live array; its three entries start null.
     */
    public String[] getmPhotoPath() {
        return mPhotoPath;
    }

    public String getmPhotoPathList() {
        return mPhotoPathList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Swaps in the caller's array, which may have any length and stays shared with this entity.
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

    public void setmPhotoPath(String[] mPhotoPath) {
        this.mPhotoPath = mPhotoPath;
    }

    public void setmPhotoPathList(String mPhotoPathList) {
        this.mPhotoPathList = mPhotoPathList;
    }
}
