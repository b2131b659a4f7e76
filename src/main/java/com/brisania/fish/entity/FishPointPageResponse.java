/*
 * Serializable JSON wrapper that holds one page of fishing points under a page property. Unknown
 * top-level properties are ignored during parsing.
 */
package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FishPointPageResponse implements Serializable {
	private static final long serialVersionUID = -3777875554938760109L;
	private PageResponse<FishPointEntity> page;

	public PageResponse<FishPointEntity> getPage() {
		return page;
	}

	public void setPage(PageResponse<FishPointEntity> page) {
		this.page = page;
	}

}
