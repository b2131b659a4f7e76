/*
 * Holds the current weather for one place as parsed from JSON, with unknown keys ignored. The
 * condition text, temperature and wind values are kept as strings exactly as received, alongside
 * an icon URL and an int index. No conversion or validation happens here.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Weather current information including indices
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherCurrentEntity implements Serializable {

	private static final long serialVersionUID = -1527121355501851421L;

	private String condTxt;
	/**
	 * This is the only numeric field, and it reads as 0 when the JSON omits it.
	 */
	private int fishIndex;
	private String iconUrl;
	/**
	 * The temperature is kept as a string, so callers must parse it before doing arithmetic.
	 */
	private String tmp;
	private String windDir;
	private String windSc;

	public String getCondTxt() {
		return condTxt;
	}

	public int getFishIndex() {
		return fishIndex;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTmp() {
		return tmp;
	}

	public String getWindDir() {
		return windDir;
	}

	public String getWindSc() {
		return windSc;
	}

	public void setCondTxt(String condTxt) {
		this.condTxt = condTxt;
	}

	public void setFishIndex(int fishIndex) {
		this.fishIndex = fishIndex;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setTmp(String tmp) {
		this.tmp = tmp;
	}

	public void setWindDir(String windDir) {
		this.windDir = windDir;
	}

	public void setWindSc(String windSc) {
		this.windSc = windSc;
	}
}
