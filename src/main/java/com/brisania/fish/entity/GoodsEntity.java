/*
 * Models a single goods item. It covers cost (amount, price, tranPrice, discount), stock (remain),
 * display data (name, content, cover and detail images, share URL, units), status (delFlag,
 * deadLine) and a termList of Navigation entries. Jackson fills it through the setters and drops
 * unknown keys. Only getDiscount adds logic: it turns an unset discount into 1 so the value works
 * as a multiplier. GiftDetailResponse carries one of these.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * {@code Goods} Entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsEntity implements Serializable {

    private static final long serialVersionUID = 7981606678986160724L;

    /**
     * 兑换该商品需要的数量.
     */
    private long amount;
    /**
     * 我的余额.
     */
    private int balance;
    /**
     * 商品内容.
     */
    private String content;

    /**
     * 封面图Id.
     */
    private String coverImg;

    /**
     * 封面图Url.
     */
    private String coverImgUrl;
    /**
     * 商品下架时间
     */
    private String deadLine;
    /**
     * 商品删除标志
     */
    private int delFlag;
    /**
     * 商品详情页Image Url.List
     */
    private List<String> detailImgUrl;
    /**
     * 折扣，单位是倍数，未设置时按1计.
     */
    private float discount;

    /**
     * Entity ID.
     */
    private int id;
    /**
     * 服务器返回的说明
     */
    private String memo;
    /**
     * 商品名称.
     */
    private String name;
    /**
     * price is a float returned as stored; getPrice does not apply discount.
     */
    private float price;
    /**
     * 库存数量.
     */
    private long remain;
    /**
     * shareUrl is returned as stored, and no fallback is supplied when it is null.
     */
    private String shareUrl;
    /**
     * 期数信息
     */
    private List<Navigation> termList;
    private float tranPrice;
    /**
     * type and units are free strings, and no values are checked here.
     */
    private String type;

    private String units;

    public long getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public List<String> getDetailImgUrl() {
        return detailImgUrl;
    }

    /**
     * A stored 0 is read as 1, so a discount that never arrived from JSON (the float default is 0)
     * means no change: 0 gives 1, and 0.8 gives 0.8. A real zero discount therefore reads the same
     * as an unset one, and -0.0f also compares equal to 0f and gives 1.
     */
    public float getDiscount() {
        return discount == 0f ? 1f : discount;
    }

    public int getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public long getRemain() {
        return remain;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<Navigation> getTermList() {
        return termList;
    }

    public float getTranPrice() {
        return tranPrice;
    }

    public String getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }

    public void setAmount( long amount ) {
        this.amount = amount;
    }

    public void setBalance( int balance ) {
        this.balance = balance;
    }

    public void setContent( String content ) {
        this.content = content;
    }

    public void setCoverImg( String coverImg ) {
        this.coverImg = coverImg;
    }

    public void setCoverImgUrl( String coverImgUrl ) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDeadLine( String deadLine ) {
        this.deadLine = deadLine;
    }

    public void setDelFlag( int delFlag ) {
        this.delFlag = delFlag;
    }

    public void setDetailImgUrl( List<String> detailImgUrl ) {
        this.detailImgUrl = detailImgUrl;
    }

    /**
     * Stores any value, including 0; the swap to 1 only happens when the value is read.
     */
    public void setDiscount( float discount ) {
        this.discount = discount;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public void setMemo( String memo ) {
        this.memo = memo;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public void setPrice( float price ) {
        this.price = price;
    }

    public void setRemain( long remain ) {
        this.remain = remain;
    }

    public void setShareUrl( String shareUrl ) {
        this.shareUrl = shareUrl;
    }

    public void setTermList( List<Navigation> termList ) {
        this.termList = termList;
    }

    public void setTranPrice( float tranPrice ) {
        this.tranPrice = tranPrice;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public void setUnits( String units ) {
        this.units = units;
    }

}
