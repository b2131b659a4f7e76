package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON fields are ignored; T is fixed by the holder's field type, such as OrderEntity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResponse<T> implements Serializable {
	private static final long serialVersionUID = 813614407415361425L;

	private int nextPage;
	/**
	 * Null when the JSON omits it; the class never substitutes an empty list.
	 */
	private List<T> result;
	/**
	 * A String, unlike the int page fields, so callers must parse it to use it as a number.
	 */
	private String totalCount;
	private int totalPages;
	private boolean hasNext;

	/**
	 * @return the nextPage
	 */
	public int getNextPage() {
		return nextPage;
	}

	/**
	 * @return the result
	 */
	public List<T> getResult() {
		return result;
	}


	/**
	 * @return the totalCount
	 */
	public String getTotalCount() {
		return totalCount;
	}

	/**
	 * @return the totalPages
	 */
	public int getTotalPages() {
		return totalPages;
	}

	/**
	 * Jackson maps this getter and setter to the JSON property "hasNext".
	 */
	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	/**
	 * @param nextPage the nextPage to set
	 */
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(List<T> result) {
		this.result = result;
	}

	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * @param totalPages the totalPages to set
	 */
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

}
