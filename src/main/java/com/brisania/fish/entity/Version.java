/*
 * Holds a version record parsed from JSON, with unknown keys skipped. It keeps the version string,
 * os, download URL, description, and creation and publish dates as plain strings, plus an enforce
 * flag. Fields absent from the JSON keep their defaults.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * New version entity
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Version implements Serializable {

	private static final long serialVersionUID = -3121984612868819134L;

	/**
	 * The id starts at 19 rather than 0. An instance built without an id in the JSON or a setId
	 * call therefore reports 19, while a JSON id replaces it.
	 */
	private int id = 19;
	private String createdDate;
	private String description;
	private String downloadUrl;
	/**
	 * The enforce flag is false unless the JSON or setEnforce sets it.
	 */
	private boolean enforce;
	private String os;
	private String publishDate;
	private String version;

	public String getCreatedDate() {
		return createdDate;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getId() {
		return id;
	}

	public String getOs() {
		return os;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getVersion() {
		return version;
	}

	public boolean isEnforce() {
		return enforce;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setEnforce(boolean enforce) {
		this.enforce = enforce;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
