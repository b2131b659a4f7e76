package com.brisania.fish.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "SimpleDateFormat" })
public final class TimeFormatUtils
{
  // Formats a count of seconds as HH:MM:SS, for example 3725 gives "01:02:05".
  public static String formatDuration(long paramLong)
  {
    String str;
    // Zero and negative durations both show as all zeros.
    if (paramLong <= 0L)
    {
      str = "00:00:00";
    }
    else
    {
      long l1 = paramLong / 60L;
      // Under one hour the hour field is fixed at "00", so 125 seconds gives "00:02:05".
      if (l1 < 60L)
      {
        str = "00:" + padTwoDigits(l1) + ":" + padTwoDigits(paramLong % 60L);
      }
      else
      {
        long l2 = l1 / 60L;
        // Durations of 100 hours or more are capped at "99:59:59" so the hour field stays two
        // digits.
        if (l2 > 99L)
        {
          str = "99:59:59";
        }
        else
        {
          long l3 = l1 % 60L;
          // Seconds are what is left after whole hours and minutes: 3725 - 3600 - 120 = 5.
          str = padTwoDigits(l2) + ":" + padTwoDigits(l3) + ":" + padTwoDigits(paramLong - l2 * 3600L - l3 * 60L);
        }
      }
    }
    return str;
  }

  public static String formatRelativeTime(Date paramDate)
  {
    long l1 = System.currentTimeMillis();
    long l2 = paramDate.getTime();
    // Times not in the future go to PrettyDateFormat. A future time means the clock is behind the
    // server, so it shows as "刚刚".
    if (l1 - l2 >= 0L)
      return new PrettyDateFormat("## HH:mm", "MM-dd HH:mm").format(paramDate);
    return "刚刚";
  }

  public static Date parseDate(String paramString)
  {
    Date localDate = null;
    try
    {
      // Parses two-digit years, so "15/03/02 08:30" is accepted. A parse failure is logged, and
      // the method returns null.
      localDate = new SimpleDateFormat("yy/MM/dd HH:mm").parse(paramString);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localDate;
  }

  public static String padTwoDigits(long paramLong)
  {
    // Only 0 to 9 get a leading zero. Negatives and larger numbers are printed as they are.
    if ((paramLong >= 0L) && (paramLong < 10L))
      return "0" + Long.toString(paramLong);
    return "" + paramLong;
  }

  public static String formatDateTime(Date date) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
}
