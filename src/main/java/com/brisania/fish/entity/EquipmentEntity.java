package com.brisania.fish.entity;

/**
 * One piece of equipment: its name, where it comes from, and whether it is selected.
 */
public class EquipmentEntity {

	/**
	 * No setters: an instance never changes after construction. To select or deselect, build a new
	 * one.
	 */
	private String name;
	private String from;
	private boolean selected;

	public EquipmentEntity(String name, String from, boolean selected) {
		this.name = name;
		this.from = from;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public String getFrom() {
		return from;
	}

	public boolean isSelected() {
		return selected;
	}
}
