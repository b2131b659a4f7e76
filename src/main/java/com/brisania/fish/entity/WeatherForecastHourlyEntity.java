/*
 * Jackson fills each of the eight String fields by key name through its setter, skipping unknown
 * keys; no value is parsed or checked, so readers get the text as received, or null when a key is
 * absent.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The forecast for a few hours of a day: gap is its time span, then temperature, humidity,
 * pressure, chance of rain and wind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherForecastHourlyEntity {

	/**
	 * Kept as text; no format is imposed here.
	 */
	private String gap;
	private String tmp;
	private String hum;
	private String pres;
	private String pop;
	/**
	 * windSpd, windSc and windDir come as separate keys, each kept as text.
	 */
	private String windSpd;
	private String windSc;
	private String windDir;

	public String getGap() {
		return gap;
	}

	/**
	 * Stores null as is.
	 */
	public void setGap(String gap) {
		this.gap = gap;
	}

	public String getTmp() {
		return tmp;
	}

	public void setTmp(String tmp) {
		this.tmp = tmp;
	}

	public String getHum() {
		return hum;
	}

	public void setHum(String hum) {
		this.hum = hum;
	}

	public String getPres() {
		return pres;
	}

	public void setPres(String pres) {
		this.pres = pres;
	}

	public String getPop() {
		return pop;
	}

	public void setPop(String pop) {
		this.pop = pop;
	}

	public String getWindSpd() {
		return windSpd;
	}

	public void setWindSpd(String windSpd) {
		this.windSpd = windSpd;
	}

	public String getWindSc() {
		return windSc;
	}

	public void setWindSc(String windSc) {
		this.windSc = windSc;
	}

	public String getWindDir() {
		return windDir;
	}

	public void setWindDir(String windDir) {
		this.windDir = windDir;
	}
}
