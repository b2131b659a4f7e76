/*
 * Has no fields, so only the type of an instance carries meaning.
 */
package com.brisania.fish.entity;

public class GroupChangedEvent {
	public GroupChangedEvent() {
	}
}
