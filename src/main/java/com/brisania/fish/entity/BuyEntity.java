/*
 * Serializable, Jackson-mapped record of address, realName, tel, qty, memo, source and creator id,
 * plus book and goods fields. The book and goods values use dotted JSON keys, which Jackson reads
 * as flat names, not nested objects. Unknown JSON properties are ignored, and every accessor
 * passes its value through unchanged.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyEntity implements Serializable {
    private static final long serialVersionUID = -8558211672663428148L;
    private String address;
    /**
     * The key is the literal string "book.id": input {"book.id": 7} sets bookId to 7, while
     * {"book": {"id": 7}} is skipped as unknown.
     */
    @JsonProperty(value = "book.id")
    private Integer bookId;
    @JsonProperty(value = "book.theme.backgrounds")
    private String bookThemeBackGrounds;
    /**
     * Primitive int, so it is 0 when "book.theme.id" is absent, unlike the Integer bookId, which
     * stays null.
     */
    @JsonProperty(value = "book.theme.id")
    private int bookThemeId;
    @JsonProperty(value = "book.title")
    private String bookTitle;
    /**
     * Primitive long, 0 when absent.
     */
    private long createdBy;
    /**
     * The explicit name also governs getId and setId, so JSON input and output both use
     * "goods.id"; a plain "id" key is unknown and skipped.
     */
    @JsonProperty(value = "goods.id")
    private Integer id;
    private String memo;
    /**
     * Boxed, so it is null when absent, and unboxing a missing qty into an int throws
     * NullPointerException.
     */
    private Integer qty;

    private String realName;
    private String source;
    private String tel;

    public String getAddress() {
        return address;
    }

    public Integer getBookId() {
        return bookId;
    }

    public String getBookThemeBackGrounds() {
        return bookThemeBackGrounds;
    }

    public int getBookThemeId() {
        return bookThemeId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public Integer getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getQty() {
        return qty;
    }

    public String getRealName() {
        return realName;
    }

    public String getSource() {
        return source;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setBookId(final Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookThemeBackGrounds(final String bookThemeBackGrounds) {
        this.bookThemeBackGrounds = bookThemeBackGrounds;
    }

    public void setBookThemeId(final int bookThemeId) {
        this.bookThemeId = bookThemeId;
    }

    public void setBookTitle(final String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCreatedBy(final long createdBy) {
        this.createdBy = createdBy;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setMemo(final String memo) {
        this.memo = memo;
    }

    public void setQty(final Integer qty) {
        this.qty = qty;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setTel(final String tel) {
        this.tel = tel;
    }
}
