package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Width and height of a picture or video, for fitting its view to the same aspect ratio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SizeEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The aspect ratio is width / height: 1920 × 1080 gives 1.78. A height of 0 yields Infinity or
	 * NaN in float division.
	 */
	private float width;
	private float height;

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
