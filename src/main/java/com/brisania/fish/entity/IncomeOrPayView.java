package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * One income or payment record of the wallet lists: its memo, date, amount, status (0 failed,
 * 1 done, 2 pending) and category ("reward", "charge" or "goods").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeOrPayView implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * There are no setters. Jackson can still fill these private fields because visible getters
     * let it infer them as mutators.
     */
    private String memo;
    private Date createdDate;
    private float amount;
    /**
     * 0 failed, 1 done, 2 pending. Other values have no meaning given here.
     */
    private int status;
    /**
     * One of "reward", "charge" or "goods", compared as text.
     */
    private String category;

    public String getMemo() {
        return memo;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public float getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }
}
