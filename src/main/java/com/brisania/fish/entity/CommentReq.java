/*
 * Serializable request holder for posting a comment: the diary id, the commenting user id and the
 * text, plus three more long ids (superId, commentTo, sid) that are kept as given. There are no
 * checks, so each long field stays 0 and the content stays null until its setter is called.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

public class CommentReq implements Serializable {
	/**
	 * The serial version is fixed, so serialized forms still match after changes to the class that
	 * keep it compatible.
	 */
	private static final long serialVersionUID = 5984950598408287680L;
	/**
	 * 评论日记ID
	 */
	private long did;
	/**
	 * 发表评论用户Id
	 */
	private long uid;
	/**
	 * 点评内容
	 */
	private String commentContent;
	private long superId;
	private long commentTo;
	private long sid;

	public String getCommentContent() {
		return commentContent;
	}

	public long getCommentTo() {
		return commentTo;
	}

	public long getDid() {
		return did;
	}

	public long getSid() {
		return sid;
	}

	public long getSuperId() {
		return superId;
	}

	public long getUid() {
		return uid;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setCommentTo(long commentTo) {
		this.commentTo = commentTo;
	}

	public void setDid(long did) {
		this.did = did;
	}

	public void setSid(long sid) {
		this.sid = sid;
	}

	public void setSuperId(long superId) {
		this.superId = superId;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
