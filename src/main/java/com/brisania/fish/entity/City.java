/*
 * Serializable, Jackson-mapped holder for a region: name, initial, first spelling, category, sort
 * string, region and parent codes, coordinates and two display flags. Unknown JSON properties are
 * ignored, and accessors pass values through unchanged.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class City implements Serializable {
    private static final long serialVersionUID = 4998720404497651126L;
    private String category;

    private String firstSpell;
    /**
     * Primitive doubles, so both read 0.0 when absent; nothing here checks their range.
     */
    private double lat;
    private double lng;
    /**
     * Primitive longs, 0 when absent.
     */
    private long parentCode;
    private long regionCode;
    private String regionName;
    /**
     * regionNameInitial and firstSpell are separate strings; neither is derived from regionName in
     * this class.
     */
    private String regionNameInitial;
    private String sort;
    /**
     * Both flags are plain booleans, false until set. The setters carry the is prefix (setIsShow,
     * setIsRegionNameInitialShow), while the getters are isShow and isRegionNameInitialShow.
     */
    private boolean isShow;

    private boolean isRegionNameInitialShow;

    public String getCategory() {
        return category;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getParentCode() {
        return parentCode;
    }

    public long getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionNameInitial() {
        return regionNameInitial;
    }

    public String getSort() {
        return sort;
    }

    public boolean isRegionNameInitialShow() {
        return isRegionNameInitialShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setFirstSpell(final String firstSpell) {
        this.firstSpell = firstSpell;
    }

    public void setIsRegionNameInitialShow(final boolean isRegionNameInitialShow) {
        this.isRegionNameInitialShow = isRegionNameInitialShow;
    }

    public void setIsShow(final boolean isShow) {
        this.isShow = isShow;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public void setLng(final double lng) {
        this.lng = lng;
    }

    public void setParentCode(final long parentCode) {
        this.parentCode = parentCode;
    }

    public void setRegionCode(final long regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }

    public void setRegionNameInitial(final String regionNameInitial) {
        this.regionNameInitial = regionNameInitial;
    }

    public void setSort(final String sort) {
        this.sort = sort;
    }
}
