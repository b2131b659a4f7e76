/*
 * Carries one order as Jackson maps it. It has order fields (id, category, billNo, amount, source,
 * memo, createdTime), a result code and message, and payment-request fields such as appid,
 * prepayid, noncestr, timestamp and sign. Each method only reads or writes one field, with no
 * checks or derived values. Unknown JSON keys are ignored.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Order implements Serializable {

    private static final long serialVersionUID = 1092913518592553644L;

    private long id;

    private String category;

    private String billNo;

    /**
     * Stored as float, so decimal amounts are held in binary and may not read back exactly; 0.1,
     * for instance, is stored as about 0.100000001.
     */
    private float amount;

    private String source;

    private String memo;

    private Date createdTime;

    private int code;

    private String msg;

    private String infoParam;

    private String appid;

    private String mchid;

    private String prepayid;

    @JsonProperty(value = "package")
    private String packageValue;

    private String noncestr;

    private String timestamp;

    /**
     * Boolean wrapper, so the field is null until it is set, and a missing key leaves it null
     * rather than false.
     */
    private Boolean status;

    private String sign;

    public float getAmount() {
        return amount;
    }

    public String getAppid() {
        return appid;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getCategory() {
        return category;
    }

    public int getCode() {
        return code;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public String getInfoParam() {
        return infoParam;
    }

    public String getMchid() {
        return mchid;
    }

    public String getMemo() {
        return memo;
    }

    public String getMsg() {
        return msg;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the same field as getStatus; a caller that unboxes the result to boolean gets a
     * NullPointerException while the field is null.
     */
    public Boolean isStatus() {
        return status;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfoParam(String infoParam) {
        this.infoParam = infoParam;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
