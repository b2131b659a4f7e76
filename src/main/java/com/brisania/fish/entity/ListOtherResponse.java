/*
 * Carries MessagePreview entries in two parts: a paged list under page and a separate systems
 * list. Jackson binds both and ignores unknown keys.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListOtherResponse implements Serializable {

    private static final long serialVersionUID = 8561852387310792685L;
    private PageResponse<MessagePreview> page;
    /**
     * systems is a bare List with no paging fields of its own.
     */
    private List<MessagePreview> systems;

    public PageResponse<MessagePreview> getPage() {
        return page;
    }

    public List<MessagePreview> getSystems() {
        return systems;
    }

    public void setPage( PageResponse<MessagePreview> page ) {
        this.page = page;
    }

    public void setSystems( List<MessagePreview> systems ) {
        this.systems = systems;
    }
}
