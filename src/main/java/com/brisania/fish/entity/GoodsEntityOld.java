/*
 * Holds a goods item in the shape used by GiftResponse lists. It covers cost, stock, name,
 * content, cover and detail images, type, units and a list of GoodsTypeEntity tags. Each accessor
 * reads or writes its field directly, and Jackson ignores unknown JSON keys. Compared with
 * GoodsEntity, it has tags instead of termList, and it has no deadline, delete flag, memo, share
 * URL or tranPrice.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * {@code Goods} Entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsEntityOld implements Serializable {

    /**
     * Shares its serialVersionUID value with GoodsEntity. Java serialization still resolves
     * classes by name, so the two are not interchangeable in a stream.
     */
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
     * 商品详情页Image Url.List
     */
    private List<String> detailImgUrl;
    /**
     * 折扣
     */
    private float discount;

    /**
     * Entity ID.
     */
    private int id;

    /**
     * 商品名称.
     */
    private String name;
    /**
     * price is a float returned as stored, and nothing here combines it with discount or amount.
     */
    private float price;
    /**
     * 库存数量.
     */
    private long remain;
    /**
     * 商品标签
     */
    private List<GoodsTypeEntity> tags;
    /**
     * type and units are unchecked strings.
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

    public List<String> getDetailImgUrl() {
        return detailImgUrl;
    }

    /**
     * Returns the raw value, unlike GoodsEntity.getDiscount, so an absent discount reads as 0
     * rather than 1, and multiplying by it then yields 0.
     */
    public float getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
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

    /**
     * tags is null when the JSON has no tags key.
     */
    public List<GoodsTypeEntity> getTags() {
        return tags;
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

    public void setDetailImgUrl( List<String> detailImgUrl ) {
        this.detailImgUrl = detailImgUrl;
    }

    public void setDiscount( float discount ) {
        this.discount = discount;
    }

    public void setId( int id ) {
        this.id = id;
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

    public void setTags( List<GoodsTypeEntity> tags ) {
        this.tags = tags;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public void setUnits( String units ) {
        this.units = units;
    }

}
