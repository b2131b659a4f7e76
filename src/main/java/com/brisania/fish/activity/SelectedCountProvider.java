package com.brisania.fish.activity;

/**
 * Read-only access to the number of items currently selected, as supplied by
 * ImagePickerCountProvider.
 */
public interface SelectedCountProvider {

	public int getSelectedCount();
}
