/*
 * Reports true for a click that comes within 350 ms of the last accepted one; a rapid click leaves
 * the stored time unchanged.
 */
package com.brisania.fish.util;

public class ClickDebouncer
{
  private static long lastClickTime = 0L;

  public static boolean isRapidClick()
  {
    long now = System.currentTimeMillis();
    long elapsed = now - lastClickTime;
    if ((0L < elapsed) && (elapsed < 350L))
      return true;
    lastClickTime = now;
    return false;
  }
}
