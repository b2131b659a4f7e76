/*
 * Holds one day of forecast data parsed from JSON, with unknown keys ignored. It covers an hourly
 * list, sun and moon times, pressure, tide info, the temperature range, a date held as a long, and
 * a week-day label. Apart from the hourly list and tide info, which are objects, most values are
 * kept as strings as received. Two flags sit alongside the data: valid, and isSelected, which can
 * be written through either of two setters.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherForecastDailyEntity implements Serializable {

	private static final long serialVersionUID = -3517245074861560786L;
	/**
	 * The hourly entries are a nested list taken from the JSON, and the list is null when absent.
	 */
	private List<WeatherForecastHourlyEntity> forecastHourly;
	/**
	 * Both setIsSelected and setSelected write this one field, so Jackson accepts the value under
	 * either the key isSelected or the key selected. The field starts as false.
	 */
	private boolean isSelected;
	private int moonPhase;
	private String moonrise;
	private String moonset;
	private String phaseName;
	private String phaseUrl;
	private String presTime;
	private String presValue;
	private String sunrise;
	private String sunset;
	private TideInfoAllOfOneDayEntity tideInfo;
	private String tideName;
	private String tmpMax;
	private String tmpMin;
	/**
	 * The valid flag starts as false, so a day counts as invalid unless the JSON or setValid sets
	 * it to true.
	 */
	private boolean valid;
	/**
	 * The date is a raw long that reads as 0 when omitted, and callers convert it themselves.
	 */
	private long weatherDate;
	private String weekDay;

	public List<WeatherForecastHourlyEntity> getForecastHourly() {
		return forecastHourly;
	}

	public int getMoonPhase() {
		return moonPhase;
	}

	public String getMoonrise() {
		return moonrise;
	}

	public String getMoonset() {
		return moonset;
	}

	public String getPhaseName() {
		// Returns an empty string rather than null, so the phase name can be displayed without a
		// check. The other string getters do return null when unset.
		return phaseName == null ? "" : phaseName;
	}

	public String getPhaseUrl() {
		return phaseUrl;
	}

	public String getPresTime() {
		return presTime;
	}

	public String getPresValue() {
		return presValue;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public TideInfoAllOfOneDayEntity getTideInfo() {
		return tideInfo;
	}

	public String getTideName() {
		return tideName;
	}

	public String getTmpMax() {
		return tmpMax;
	}

	public String getTmpMin() {
		return tmpMin;
	}

	public long getWeatherDate() {
		return weatherDate;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isValid() {
		return valid;
	}

	public void setForecastHourly(List<WeatherForecastHourlyEntity> forecastHourly) {
		this.forecastHourly = forecastHourly;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setMoonPhase(int moonPhase) {
		this.moonPhase = moonPhase;
	}

	public void setMoonrise(String moonrise) {
		this.moonrise = moonrise;
	}

	public void setMoonset(String moonset) {
		this.moonset = moonset;
	}

	public void setPhaseName(String phaseName) {
		this.phaseName = phaseName;
	}

	public void setPhaseUrl(String phaseUrl) {
		this.phaseUrl = phaseUrl;
	}

	public void setPresTime(String presTime) {
		this.presTime = presTime;
	}

	public void setPresValue(String presValue) {
		this.presValue = presValue;
	}

	/**
	 * Writes the same field as setIsSelected, so the two setters can be used interchangeably.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public void setTideInfo(TideInfoAllOfOneDayEntity tideInfo) {
		this.tideInfo = tideInfo;
	}

	public void setTideName(String tideName) {
		this.tideName = tideName;
	}

	public void setTmpMax(String tmpMax) {
		this.tmpMax = tmpMax;
	}

	public void setTmpMin(String tmpMin) {
		this.tmpMin = tmpMin;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setWeatherDate(long weatherDate) {
		this.weatherDate = weatherDate;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
}
