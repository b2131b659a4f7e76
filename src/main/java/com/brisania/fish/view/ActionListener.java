/*
 * Callback contract with one no-argument method for reporting an action.
 */
package com.brisania.fish.view;

public interface ActionListener {

	public abstract void onAction();
}
