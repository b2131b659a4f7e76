package com.brisania.fish.entity;

/**
 * One row of a tide (or pressure) list: its time and what happens then, such as "高潮1.2m".
 */
public class TideInfoEntity {

	private String time;
	/**
	 * Display text such as "高潮1.2m". It is shown as is, not parsed.
	 */
	private String info;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
