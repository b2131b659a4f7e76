/*
 * Carries one day of tide, sun and moon data for a harbour, filled from JSON by Jackson through
 * the setters and read back through the getters. The class-level ignoreUnknown flag makes Jackson
 * skip any JSON property that has no matching setter instead of failing, so extra fields in a
 * response are dropped silently. There is no logic beyond plain field access and no value is
 * checked or converted. Times and tide height stay as the strings received.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 每日潮汐信息实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TideInfoAllOfOneDayEntity implements Serializable {

    /**
     * Fixed so Java-serialized instances stay readable across rebuilds that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = 809173865069788448L;
    /**
     * 港口名称
     */
    private String harborName;
    /**
     * Record id; a primitive long, so JSON without it leaves 0 rather than null.
     */
    private long id;
    /**
     * 潮汐信息日期
     */
    private long infoDate;
    /**
     * 月相
     */
    private int moonPhase;
    /**
     * 月出
     */
    private String moonrise;
    /**
     * 月落
     */
    private String moonset;
    /**
     * 月相名称
     */
    private String phaseName;
    /**
     * Stored exactly as received with no format check; null when the JSON omits it.
     */
    private String phaseUrl;
    /**
     * 日出
     */
    private String sunrise;
    /**
     * 日落
     */
    private String sunset;
    /**
     * 潮汐情况
     */
    private int tide;
    /**
     * 潮汐系数
     */
    private int tideCoefficient;
    /**
     * 潮高
     */
    private String tideHeight;
    /**
     * tideMarks, tideName and tideNames are three separate strings set independently; nothing here
     * keeps them consistent with tide or with each other.
     */
    private String tideMarks;
    private String tideName;
    private String tideNames;
    /**
     * 潮汐时间点
     */
    private String tideTimepoint;

    /**
     * 返回港口名称
     *
     * @return 港口名称
     */
    public String getHarborName() {
        return harborName;
    }

    public long getId() {
        return id;
    }

    /**
     * 返回潮汐信息日期
     *
     * @return 潮汐信息日期
     */
    public long getInfoDate() {
        // Returns the date as the raw long taken from JSON; no unit or time-zone conversion
        // happens here.
        return infoDate;
    }

    /**
     * 返回月相
     *
     * @return 月相
     */
    public int getMoonPhase() {
        // An absent moonPhase in the JSON leaves the default 0, so callers cannot tell a missing
        // value from a phase coded 0.
        return moonPhase;
    }

    /**
     * 返回月出
     *
     * @return 月出
     */
    public String getMoonrise() {
        return moonrise;
    }

    /**
     * 返回月落
     *
     * @return 月落
     */
    public String getMoonset() {
        return moonset;
    }

    /**
     * 返回月相名称
     *
     * @return 月相名称
     */
    public String getPhaseName() {
        return phaseName;
    }

    public String getPhaseUrl() {
        return phaseUrl;
    }

    /**
     * 返回日出
     *
     * @return 日出
     */
    public String getSunrise() {
        return sunrise;
    }

    /**
     * 返回日落
     *
     * @return 日落
     */
    public String getSunset() {
        return sunset;
    }

    /**
     * 返回潮汐情况
     *
     * @return 潮汐情况
     */
    public int getTide() {
        return tide;
    }

    /**
     * Like tide, the coefficient is a primitive int, so a missing JSON field yields 0 and cannot
     * be told apart from a real 0.
     */
    public int getTideCoefficient() {
        return tideCoefficient;
    }

    /**
     * 返回潮高
     *
     * @return 潮高
     */
    public String getTideHeight() {
        // The height stays a string, so any numeric parsing, and handling of text that fails to
        // parse, falls to the caller.
        return tideHeight;
    }

    public String getTideMarks() {
        return tideMarks;
    }

    public String getTideName() {
        return tideName;
    }

    public String getTideNames() {
        return tideNames;
    }

    /**
     * 返回潮汐时间点
     *
     * @return 潮汐时间点
     */
    public String getTideTimepoint() {
        return tideTimepoint;
    }

    /**
     * 设置港口名称
     *
     * @param harborName 港口名称
     */
    public void setHarborName(String harborName) {
        this.harborName = harborName;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 设置潮汐信息日期
     *
     * @param infoDate 潮汐信息日期
     */
    public void setInfoDate(long infoDate) {
        this.infoDate = infoDate;
    }

    /**
     * 设置月相
     *
     * @param moonPhase 月相
     */
    public void setMoonPhase(int moonPhase) {
        this.moonPhase = moonPhase;
    }

    /**
     * 设置月出
     *
     * @param moonrise 月出
     */
    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    /**
     * 设置月落
     *
     * @param moonset 月落
     */
    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    /**
     * 设置月相名称
     *
     * @param phaseName 月相名称
     */
    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public void setPhaseUrl(String phaseUrl) {
        this.phaseUrl = phaseUrl;
    }

    /**
     * 设置日出
     *
     * @param sunrise 日出
     */
    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    /**
     * 设置日落
     *
     * @param sunset 日落
     */
    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    /**
     * 设置潮汐情况
     *
     * @param tide 潮汐情况
     */
    public void setTide(int tide) {
        this.tide = tide;
    }

    public void setTideCoefficient(int tideCoefficient) {
        this.tideCoefficient = tideCoefficient;
    }

    /**
     * 设置潮高
     *
     * @param tideHeight 潮高
     */
    public void setTideHeight(String tideHeight) {
        this.tideHeight = tideHeight;
    }

    public void setTideMarks(String tideMarks) {
        this.tideMarks = tideMarks;
    }

    public void setTideName(String tideName) {
        this.tideName = tideName;
    }

    public void setTideNames(String tideNames) {
        this.tideNames = tideNames;
    }

    /**
     * 设置潮汐时间点
     *
     * @param tideTimepoint 潮汐时间点
     */
    public void setTideTimepoint(String tideTimepoint) {
        this.tideTimepoint = tideTimepoint;
    }
}
