/*
 * Callback for keyboard visibility changes, given the visible-height change in pixels.
 */
package com.brisania.fish.util;

public abstract interface KeyboardHeightListener
{
  public abstract void onKeyboardShown(int heightDiff);

  public abstract void onKeyboardHidden(int heightDiff);
}
