/*
 * Formats and parses times as strings. Durations become HH:mm:ss through padTwoDigits, and dates
 * use formatter patterns that are built on each call.
 */
package com.brisania.fish.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "SimpleDateFormat" })
public final class TimeFormatUtils
{
  // Zero or negative gives 00:00:00, and 100 hours or more is capped at 99:59:59. Example: 3725 s
  // is 62 minutes, which is 1 hour and 2 minutes, with 5 seconds left, so it gives 01:02:05.
  public static String formatDuration(long seconds)
  {
    String str;
    if (seconds <= 0L)
    {
      str = "00:00:00";
    }
    else
    {
      long minutes = seconds / 60L;
      if (minutes < 60L)
      {
        str = "00:" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds % 60L);
      }
      else
      {
        long hours = minutes / 60L;
        if (hours > 99L)
        {
          str = "99:59:59";
        }
        else
        {
          long remainingMinutes = minutes % 60L;
          str = padTwoDigits(hours) + ":" + padTwoDigits(remainingMinutes) + ":" + padTwoDigits(seconds - hours * 3600L - remainingMinutes * 60L);
        }
      }
    }
    return str;
  }

  public static String formatRelativeTime(Date date)
  {
    long now = System.currentTimeMillis();
    long time = date.getTime();
    // Dates in the future return the fixed text below instead of a formatted time.
    if (now - time >= 0L)
      return new PrettyDateFormat("## HH:mm", "MM-dd HH:mm").format(date);
    return "刚刚";
  }

  public static Date parseDate(String text)
  {
    Date date = null;
    try
    {
      // On a parse failure the stack trace is printed and null is returned.
      date = new SimpleDateFormat("yy/MM/dd HH:mm").parse(text);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return date;
  }

  public static String padTwoDigits(long number)
  {
    // 7 becomes "07"; negative values and values of 10 or more are returned as they are.
    if ((number >= 0L) && (number < 10L))
      return "0" + Long.toString(number);
    return "" + number;
  }

  public static String formatDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
}
