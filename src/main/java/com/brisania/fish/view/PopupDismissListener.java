package com.brisania.fish.view;

public interface PopupDismissListener {

	/**
	 * When the popwindow was dismissed, this method will be called.
	 */
	public abstract void onDismiss();

}
