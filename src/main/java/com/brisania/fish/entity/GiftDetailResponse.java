/*
 * Holds one gift-detail reply: a balance figure with a single GoodsEntity. Jackson fills it
 * through the setters and skips JSON keys that match no property.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftDetailResponse implements Serializable {
    private static final long serialVersionUID = 4036504907087875612L;
    /**
     * balance is a float here, while GoodsEntity keeps its own int balance field.
     */
    private float balance;
    private GoodsEntity goods;

    public float getBalance() {
        return balance;
    }

    public GoodsEntity getGoods() {
        return goods;
    }

    public void setBalance( float balance ) {
        this.balance = balance;
    }

    public void setGoods( GoodsEntity goods ) {
        this.goods = goods;
    }
}
