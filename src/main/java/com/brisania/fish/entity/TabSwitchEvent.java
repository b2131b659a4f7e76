/*
 * Carries one int count, which callers read through getCount.
 */
package com.brisania.fish.entity;

public class TabSwitchEvent {

	private int count;

	public int getCount() {
		return count;
	}
}
