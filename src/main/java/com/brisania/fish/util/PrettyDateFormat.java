package com.brisania.fish.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats a date of today, yesterday or the day before with the short pattern, its "##" standing
 * for 今天, 昨天 or 前天; any other date with the full pattern.
 */
public class PrettyDateFormat {

    private static final String[] DAYS = {"今天", "昨天", "前天"};
    private final String format;
    private final String fullFormat;

    public PrettyDateFormat(String format, String fullFormat) {
        this.format = format;
        this.fullFormat = fullFormat;
    }

    public String format(Date date) {
        Calendar day = Calendar.getInstance();
        // Starts at today's midnight and moves one day back each round, so the three rounds cover
        // today, yesterday and the day before.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // A future date also passes the first check and counts as today.
        for (String name : DAYS) {
            if (!date.before(day.getTime())) {
                // The quotes keep SimpleDateFormat from reading the word as pattern letters.
                return new SimpleDateFormat(format.replace("##", "'" + name + "'")).format(date);
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return new SimpleDateFormat(fullFormat).format(date);
    }
}
