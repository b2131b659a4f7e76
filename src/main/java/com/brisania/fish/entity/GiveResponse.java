/*
 * Pairs a balance and a total with one PageResponse of GiveEntity records. Jackson binds it from
 * JSON and skips unknown keys.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 赠送结果Entity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiveResponse implements Serializable {

    private static final long serialVersionUID = -6343637910673823057L;
    /**
     * balance and total are ints, so each reads 0 when its key is missing from the reply.
     */
    private int balance;
    private PageResponse<GiveEntity> page;
    private int total;

    public int getBalance() {
        return balance;
    }

    public PageResponse<GiveEntity> getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public void setBalance( int balance ) {
        this.balance = balance;
    }

    public void setPage( PageResponse<GiveEntity> page ) {
        this.page = page;
    }

    public void setTotal( int total ) {
        this.total = total;
    }

}
