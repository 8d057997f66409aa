package com.velralio.taoflight.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers. Calendars are made in the GMT+8 zone of CalendarUtils.
 */
public class DateTimeUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] NEAR_DAYS = {"今天", "明天", "后天"};
    private static final long MILLIS_OF_DAY = 24L * 60 * 60 * 1000;

    /**
     * The holiday JSON kept in a raw resource, as text; "" when it cannot be read.
     */
    public static String getHolidayAndNamesJson(Context context, int rawId) {
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Parses the text with the pattern; null for a null or unparsable text.
     */
    public static Calendar getCalendarByPattern(String dateStr, String pattern) {
        if (dateStr == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Calendar calendar = CalendarUtils.getCalendarInstance();
        format.setTimeZone(calendar.getTimeZone());
        try {
            calendar.setTime(format.parse(dateStr));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Compares the days of the two calendars, ignoring the time of day. A missing calendar sorts
     * after a present one.
     */
    public static int compareCalendar(Calendar calendar1, Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return calendar1 == calendar2 ? 0 : (calendar1 == null ? 1 : -1);
        }
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if (year1 != year2) {
            return year1 < year2 ? -1 : 1;
        }
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        return day1 == day2 ? 0 : (day1 < day2 ? -1 : 1);
    }

    public static Calendar getCurrentDateTime() {
        return CalendarUtils.getCalendarInstance();
    }

    public static String formatCalendarToDateString(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Whole days from the day of from to the day of to; negative when to lies before from.
     */
    public static int getIntervalDays(Calendar from, Calendar to) {
        Calendar start = (Calendar) from.clone();
        Calendar end = (Calendar) to.clone();
        cleanCalendarTime(start);
        cleanCalendarTime(end);
        long startMillis = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long endMillis = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        return (int) Math.round((endMillis - startMillis) / (double) MILLIS_OF_DAY);
    }

    /**
     * The weekday, e.g. "周一"; with showNearDays, today, tomorrow and the day after read
     * "今天", "明天" and "后天" instead.
     */
    public static String getShowWeekDay(Calendar calendar, boolean showNearDays) {
        if (showNearDays) {
            int days = getIntervalDays(getCurrentDateTime(), calendar);
            if (days >= 0 && days < NEAR_DAYS.length) {
                return NEAR_DAYS[days];
            }
        }
        return getWeekDayFromCalendar(calendar);
    }

    public static void cleanCalendarTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A new calendar the given number of days after (or before) the one passed.
     */
    public static Calendar getDateAdd(Calendar calendar, int days) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    public static String getWeekDayFromCalendar(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
