/*
 * Carries one page of GoodsEntityOld items with paging data: page number, next page, whether more
 * pages exist and a total count. Jackson binds it from JSON and ignores unknown keys. hasNext and
 * nextPage describe whether a following page exists and where it starts.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftResponse implements Serializable {

    private static final long serialVersionUID = 3302454088480654751L;
    private boolean hasNext;
    private int nextPage;
    private int pageNo;
    /**
     * result stays null when the reply has no result key, so it is not an empty list by default.
     */
    private List<GoodsEntityOld> result;
    private int totalCount;

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<GoodsEntityOld> getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Named isHasNext so that the bean property, matched through setHasNext, is hasNext.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext( boolean hasNext ) {
        this.hasNext = hasNext;
    }

    public void setNextPage( int nextPage ) {
        this.nextPage = nextPage;
    }

    public void setPageNo( int pageNo ) {
        this.pageNo = pageNo;
    }

    public void setResult( List<GoodsEntityOld> result ) {
        this.result = result;
    }

    public void setTotalCount( int totalCount ) {
        this.totalCount = totalCount;
    }

}
