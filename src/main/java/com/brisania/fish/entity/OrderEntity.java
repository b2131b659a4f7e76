/*
 * Repeats every field of Order and adds delivery details (realName, address, tel), shipping data
 * (vendorNo, tranNo, tranCompany, tranPrice), goods data (type, id, name, price, cover image,
 * quantity), creator ids, history fields, and uid and oid. Jackson binds it by field name except
 * where @JsonProperty renames a key, and it skips unknown keys. Every method only reads or writes
 * one field. Nothing is validated or computed, so keeping amount, price, goodsPrice and qty
 * consistent is up to whoever fills the object.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderEntity implements Serializable {
    private static final long serialVersionUID = 1092913518592553644L;

    private long id;

    private String category;

    private String billNo;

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

    /**
     * The same renaming as in Order: "package" cannot be a Java field name, so the field is
     * packageValue.
     */
    @JsonProperty(value = "package")
    private String packageValue;

    private String noncestr;

    private String timestamp;

    private Boolean status;

    private String sign;

    private String realName;

    private String address;

    private String tel;

    /**
     * Jackson takes "history.createdBy" as one literal key that contains a dot, not as a path into
     * a nested object. A payload shaped as {"history":{"createdBy":5}} therefore leaves this field
     * at 0.
     */
    @JsonProperty(value = "history.createdBy")
    private long historyCreatedBy;

    /**
     * Bound to the literal key "history.action". The separate historyAction field below reads the
     * key "historyAction", so the two fields can hold different values.
     */
    @JsonProperty(value = "history.action")
    private String action;

    private String vendorNo;

    private String tranNo;

    private String tranCompany;

    /**
     * tranPrice is a String while price and goodsPrice are floats, so it is kept exactly as sent
     * and is never parsed.
     */
    private String tranPrice;

    private float price;

    private String goodsType;

    private int goodsId;

    private String goodsName;

    private float goodsPrice;

    private String goodsCoverImgUrl;

    /**
     * Integer rather than int, so an absent quantity stays null; unboxing getQty() into an int
     * then throws a NullPointerException.
     */
    private Integer qty;

    private long createdBy;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createdDate;

    private String historyAction;

    /**
     * uid and oid are plain longs and default to 0 when their keys are missing, which cannot be
     * told apart from an explicit 0.
     */
    private long uid;

    private long oid;

    /**
     * Returns the value read from "history.action"; getHistoryAction returns the other field.
     */
    public String getAction() {
        return action;
    }

    public String getAddress() {
        return address;
    }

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

    public long getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * @return the goodsCoverImgUrl
     */
    public String getGoodsCoverImgUrl() {
        return goodsCoverImgUrl;
    }

    /**
     * @return the goodsId
     */
    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * @return the goodsPrice
     */
    public float getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getHistoryAction() {
        return historyAction;
    }

    /**
     * Returns the value read from the key "history.createdBy", which is separate from createdBy
     * and its key "createdBy".
     */
    public long getHistoryCreatedBy() {
        return historyCreatedBy;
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

    /**
     * @return the oid
     */
    public long getOid() {
        return oid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public float getPrice() {
        return price;
    }

    /**
     * @return the qty
     */
    public Integer getQty() {
        // May return null while the quantity is unset, as the field is an Integer.
        return qty;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    /**
     * getStatus and isStatus both return this one Boolean field, which is null while unset.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTranCompany() {
        return tranCompany;
    }

    public String getTranNo() {
        return tranNo;
    }

    public String getTranPrice() {
        return tranPrice;
    }

    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    public String getVendorNo() {
        return vendorNo;
    }

    public Boolean isStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * @param goodsCoverImgUrl the goodsCoverImgUrl to set
     */
    public void setGoodsCoverImgUrl(String goodsCoverImgUrl) {
        this.goodsCoverImgUrl = goodsCoverImgUrl;
    }

    /**
     * @param goodsId the goodsId to set
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * @param goodsPrice the goodsPrice to set
     */
    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setHistoryAction(String historyAction) {
        this.historyAction = historyAction;
    }

    public void setHistoryCreatedBy(long historyCreatedBy) {
        this.historyCreatedBy = historyCreatedBy;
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

    /**
     * @param oid the oid to set
     */
    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * @param qty the qty to set
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranCompany(String tranCompany) {
        this.tranCompany = tranCompany;
    }

    public void setTranNo(String tranNo) {
        this.tranNo = tranNo;
    }

    public void setTranPrice(String tranPrice) {
        this.tranPrice = tranPrice;
    }

    /**
     * @param uid the uid to set
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVendorNo(String vendorNo) {
        this.vendorNo = vendorNo;
    }
}
