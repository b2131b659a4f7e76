/*
 * Wraps one PageResponse of FishPointEntity items under the key page and adds no other data or
 * logic.
 */
package com.brisania.fish.entity;

import java.io.Serializable;

public class PositionResponse implements Serializable {
    private static final long serialVersionUID = 1164842757452862664L;

    private PageResponse<FishPointEntity> page;

    public PageResponse<FishPointEntity> getPage() {
        return page;
    }

    public void setPage(PageResponse<FishPointEntity> page) {
        this.page = page;
    }
}
