/*
 * Record of province, city and district names, spelling, a harbor flag, hid strings, a delete flag
 * and a creation time. It is both Jackson-mapped and persisted through xUtils DB in the
 * city_weather table. Every field carries an @Column whose name matches the field, and id is
 * marked as the table's id column. Unknown JSON properties are ignored, and accessors pass values
 * through unchanged.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name = "city_weather")
public class CityWeatherEntity implements Serializable {
    private static final long serialVersionUID = 7608860992979094885L;
    /**
     * isId = true makes this long the table's id column; as a primitive it is 0 until set.
     */
    @Column(name = "id", isId = true)
    private long id;

    /**
     * The name attribute, not the Java field name, fixes the column, so renaming a field alone
     * keeps existing rows readable.
     */
    @Column(name = "cityId")
    private String cityId;

    @Column(name = "isHarbor")
    private boolean isHarbor;

    @Column(name = "province")
    private String province;

    @Column(name = "city")
    private String city;

    @Column(name = "districtEn")
    private String districtEn;

    @Column(name = "districtZh")
    private String districtZh;

    @Column(name = "firstSpell")
    private String firstSpell;

    @Column(name = "hid")
    private String hid;

    /**
     * hid and hids are both plain Strings; no parsing or link between them happens here.
     */
    @Column(name = "hids")
    private String hids;

    /**
     * Primitive int stored as given; this class gives no meaning to its values and it defaults to
     * 0.
     */
    @Column(name = "delFlag")
    private int delFlag;

    /**
     * Held as a long rather than a Date; this class applies no unit or conversion.
     */
    @Column(name = "createdDate")
    private long createdDate;

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDistrictEn() {
        return districtEn;
    }

    public String getDistrictZh() {
        return districtZh;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public String getHid() {
        return hid;
    }

    public String getHids() {
        return hids;
    }

    public long getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public boolean isHarbor() {
        return isHarbor;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setCityId(final String cityId) {
        this.cityId = cityId;
    }

    public void setCreatedDate(final long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDelFlag(final int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDistrictEn(final String districtEn) {
        this.districtEn = districtEn;
    }

    public void setDistrictZh(final String districtZh) {
        this.districtZh = districtZh;
    }

    public void setFirstSpell(final String firstSpell) {
        this.firstSpell = firstSpell;
    }

    public void setHid(final String hid) {
        this.hid = hid;
    }

    public void setHids(final String hids) {
        this.hids = hids;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setIsHarbor(final boolean isHarbor) {
        this.isHarbor = isHarbor;
    }

    public void setProvince(final String province) {
        this.province = province;
    }
}
