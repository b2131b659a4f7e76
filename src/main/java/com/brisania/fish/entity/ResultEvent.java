package com.brisania.fish.entity;

/**
 * Event for passing custom integer data
 * 
 */
public class ResultEvent {

	/**
	 * Parameterized value
	 */
	private int value;

	/**
	 * Reads 0 until setValue is called, so 0 also means unset.
	 */
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
