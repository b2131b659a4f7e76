/*
 * Diary photo row that xUtils maps to the DiaryPic table through the Table and Column annotations,
 * one column per field. It holds ids for the photo, diary, user and tid, a local path or remote
 * URL with a local flag, a memo, the photo date, its year, month and day parts, and monthly cover
 * data. The accessors only copy values, so any link between photoDate and the year, month and day
 * fields must be kept by callers.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name given here is what xUtils uses to create and query the rows, so renaming it moves
 * the data to another table.
 */
@Table(name = "DiaryPic")
public class DiaryPic implements Serializable {
	private static final long serialVersionUID = 7611382980654165441L;
	@Column(name = "diaryId")
	private long diaryId;
	/**
	 * isId marks id as the table's primary key column that xUtils uses to find, update and delete
	 * this row.
	 */
	@Column(name = "id", isId = true)
	private long id;
	/**
	 * The local flag and localPath are stored independently; nothing here checks that a local row
	 * has a path or that a remote row has a photoUrl.
	 */
	@Column(name = "local")
	private boolean local;
	@Column(name = "localPath")
	private String localPath;
	@Column(name = "memo")
	private String memo;
	/**
	 * Boxed Boolean, so unlike the primitive columns it can be null, meaning the value is not set.
	 */
	@Column(name = "monthlyCover")
	private Boolean monthlyCover;
	@Column(name = "monthlyNum")
	private int monthlyNum;
	/**
	 * photoDate is a single long, and photoYear, photoMonth and photoDay are separate ints that
	 * setting photoDate does not update.
	 */
	@Column(name = "photoDate")
	private long photoDate;
	@Column(name = "photoDay")
	private int photoDay;
	@Column(name = "photoId")
	private long photoId;
	@Column(name = "photoMonth")
	private int photoMonth;
	@Column(name = "photoUrl")
	private String photoUrl;
	@Column(name = "photoYear")
	private int photoYear;
	@Column(name = "tid")
	private long tid;
	@Column(name = "uid")
	private long uid;
	@Column(name = "userName")
	private String userName;

	public long getDiaryId() {
		return diaryId;
	}

	public long getId() {
		return id;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getMemo() {
		return memo;
	}

	public Boolean getMonthlyCover() {
		return monthlyCover;
	}

	public int getMonthlyNum() {
		return monthlyNum;
	}

	public long getPhotoDate() {
		return photoDate;
	}

	public int getPhotoDay() {
		return photoDay;
	}

	public long getPhotoId() {
		return photoId;
	}

	public int getPhotoMonth() {
		return photoMonth;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public int getPhotoYear() {
		return photoYear;
	}

	public long getTid() {
		return tid;
	}

	public long getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isLocal() {
		return local;
	}

	public void setDiaryId(long diaryId) {
		this.diaryId = diaryId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMonthlyCover(Boolean monthlyCover) {
		this.monthlyCover = monthlyCover;
	}

	public void setMonthlyNum(int monthlyNum) {
		this.monthlyNum = monthlyNum;
	}

	public void setPhotoDate(long photoDate) {
		this.photoDate = photoDate;
	}

	public void setPhotoDay(int photoDay) {
		this.photoDay = photoDay;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public void setPhotoMonth(int photoMonth) {
		this.photoMonth = photoMonth;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPhotoYear(int photoYear) {
		this.photoYear = photoYear;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
