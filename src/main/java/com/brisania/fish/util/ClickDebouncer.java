package com.brisania.fish.util;

public class ClickDebouncer
{
  private static long lastClickTime = 0L;

  /**
   * Reports true when the previous accepted click was under 350 ms ago. The timestamp is only
   * updated on accepted clicks.
   */
  public static boolean isRapidClick()
  {
    long l1 = System.currentTimeMillis();
    long l2 = l1 - lastClickTime;
    if ((0L < l2) && (l2 < 350L))
      return true;
    lastClickTime = l1;
    return false;
  }
}
