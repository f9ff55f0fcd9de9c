package com.common.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。Times from the server are in seconds since the epoch; durations are in milliseconds.
 */
public class DateUtils extends UtilBase {

    /** Weeks start on Monday, as the screens and the server count them, whatever the locale. */
    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Today's times use todayPattern, other days otherPattern; for example "HH:mm" and
     * "MM-dd HH:mm" give "09:30" today and "03-14 09:30" on another day.
     */
    public static String format(long seconds, String todayPattern, String otherPattern) {
        Calendar time = getCalendar();
        time.setTimeInMillis(seconds * 1000L);
        return formatByPattern(seconds, isSameDay(time, getCalendar()) ? todayPattern : otherPattern);
    }

    public static String formatTime(long seconds, String todayPattern, String otherPattern) {
        return format(seconds, todayPattern, otherPattern);
    }

    public static String formatDate(long seconds, String todayPattern, String otherPattern) {
        return format(seconds, todayPattern, otherPattern);
    }

    public static String formatByPattern(long seconds, String pattern) {
        return format(new Date(seconds * 1000L), pattern);
    }

    public static String formatTime(long seconds, String pattern) {
        return formatByPattern(seconds, pattern);
    }

    public static String formatTime(long seconds) {
        return formatByPattern(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long seconds, String pattern) {
        return formatByPattern(seconds, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long seconds) {
        return formatByPattern(seconds, "yyyy-MM-dd");
    }

    /** For example 5400000 ms gives "1小时30分钟" and 900000 ms gives "15分钟". */
    public static String formatDuration(long millis) {
        long minutes = millis / 60000L;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    public static String formatDay(Calendar calendar) {
        return format(calendar.getTime(), "MM-dd");
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Milliseconds since the epoch, or 0 when the text does not match the pattern. */
    public static long parseTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
