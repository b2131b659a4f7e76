/*
 * Holds a harbor as two strings, hid and districtZh, with plain accessors. Unlike the other
 * classes here, it carries no Jackson annotation.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

/**
 * 港口.
 */
public class HarborEntity implements Serializable {

    private static final long serialVersionUID = 5048596992721511226L;
    private String districtZh;
    private String hid;

    public String getDistrictZh() {
        return districtZh;
    }

    public String getHid() {
        return hid;
    }

    public void setDistrictZh( String districtZh ) {
        this.districtZh = districtZh;
    }

    public void setHid( String hid ) {
        this.hid = hid;
    }

}
