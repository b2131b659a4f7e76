package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON fields are ignored; code and msg sit beside the page of orders.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderResponse implements Serializable {

    private static final long serialVersionUID = -5845376594102564181L;

    /**
     * Null when the response has no "page" object, so callers should check before reading results.
     */
    private PageResponse<OrderEntity> page;

    private int code;
    private String msg;

    /**
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @return the page
     */
    public PageResponse<OrderEntity> getPage() {
        return page;
    }

    /**
     * @param code the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @param page the page to set
     */
    public void setPage(PageResponse<OrderEntity> page) {
        this.page = page;
    }
}
