/*
 * Holds two strings, first and second, each stored and read independently through its own setter
 * and getter.
 */
package com.brisania.fish.entity;

public class CityEvent {

	private String first;
	private String second;

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}
	
}
