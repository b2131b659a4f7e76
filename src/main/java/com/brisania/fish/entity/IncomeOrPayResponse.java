/*
 * Wraps one PageResponse of IncomeOrPayView entries, bound by Jackson with unknown keys ignored.
 * page stays null if the key is missing.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IncomeOrPayResponse implements Serializable {

    private static final long serialVersionUID = 4105086590413910716L;
    private PageResponse<IncomeOrPayView> page;

    public PageResponse<IncomeOrPayView> getPage() {
        return page;
    }

    public void setPage( PageResponse<IncomeOrPayView> page ) {
        this.page = page;
    }
}
