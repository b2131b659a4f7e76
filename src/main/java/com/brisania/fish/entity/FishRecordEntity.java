package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The fishing record a diary was written from; the detail screen shows its duration in seconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FishRecordEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The seconds arrive as a string and may be null. Parse them before doing arithmetic.
	 */
	private String duration;

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
