/*
 * Carries one boolean flag, which stays false until setFlag changes it.
 */
package com.brisania.fish.entity;

public class DiaryChangedEvent {

	private boolean flag;

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}

}
