/*
 * Holds one float value, which reads as 0 until setValue is called.
 */
package com.brisania.fish.entity;

public class RechargeEvent {
	private float value;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
	
}
