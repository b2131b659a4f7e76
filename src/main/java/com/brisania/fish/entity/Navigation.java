package com.brisania.fish.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON fields are ignored, so server additions do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Navigation implements Serializable {

	private static final long serialVersionUID = -7512531707778037980L;

	private int id;
	/**
	 * Written by both setShowBig and setIsSpecial, so an "isSpecial" JSON key and "showBig" both
	 * land here.
	 */
	private boolean showBig;// 是否显示大图，即是否是特殊导航
	private boolean isSelected;// 是否被选中
	private String name;
	private boolean showTag;// 是否显示标签
	private String tagColor;// 标签颜色
	private String value;
	private String slug;
	private int total;
	private String url;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the slug
	 */
	public String getSlug() {
		return slug;
	}

	/**
	 * @return the tagColor
	 */
	public String getTagColor() {
		return tagColor;
	}


	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Read as isSelected but written through setIsSelected, so the getter and setter do not pair
	 * as one bean property name.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @return the showBig
	 */
	public boolean isShowBig() {
		return showBig;
	}

	/**
	 * @return the showTag
	 */
	public boolean isShowTag() {
		return showTag;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Alias setter: sets showBig, not a separate special flag.
	 */
	public void setIsSpecial(boolean showBig) {
		this.showBig = showBig;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param showBig the showBig to set
	 */
	public void setShowBig(boolean showBig) {
		this.showBig = showBig;
	}

	/**
	 * @param showTag the showTag to set
	 */
	public void setShowTag(boolean showTag) {
		this.showTag = showTag;
	}

	/**
	 * @param slug the slug to set
	 */
	public void setSlug(String slug) {
		this.slug = slug;
	}

	/**
	 * @param tagColor the tagColor to set
	 */
	public void setTagColor(String tagColor) {
		this.tagColor = tagColor;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
