/*
 * Serializable bean for an extra item attached to a diary: an attachment id and URL, content and
 * content type, a cover URL, an external URL, a title, pixel-free width and height ints, and a
 * related id with a related type id. Every accessor passes its field straight through except
 * getContentType, which turns null into an empty string.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

public class DiaryExtraEntity implements Serializable {
	private static final long serialVersionUID = 1761370452393642125L;
	private long attachmentId;
	private String attachmentUrl;
	private String content;
	private String contentType;
	private String coverUrl;
	private String externalUrl;
	/**
	 * width and height are stored as given, with no ratio or bounds checked here.
	 */
	private int height;
	private long relatedId;
	private int relatedTypeId;
	private String title;
	private int width;

	public long getAttachmentId() {
		return attachmentId;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Callers can compare or switch on the result without a null check. An unset type reads as "",
	 * while a stored value comes back unchanged.
	 */
	public String getContentType() {
		return contentType == null ? "" : contentType;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getExternalUrl() {
		return externalUrl;
	}

	public int getHeight() {
		return height;
	}

	public long getRelatedId() {
		return relatedId;
	}

	public int getRelatedTypeId() {
		return relatedTypeId;
	}

	public String getTitle() {
		return title;
	}

	public int getWidth() {
		return width;
	}

	public void setAttachmentId(long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setRelatedId(long relatedId) {
		this.relatedId = relatedId;
	}

	public void setRelatedTypeId(int relatedTypeId) {
		this.relatedTypeId = relatedTypeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
