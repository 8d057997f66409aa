package com.velralio.utils;

import java.util.Calendar;

/**
 * The app's calendar (Beijing time), as com.velralio.taoflight.utils.CalendarUtils gives it.
 */
public class CalendarUtils
{
    public static Calendar getCalendarInstance()
    {
        return com.velralio.taoflight.utils.CalendarUtils.getCalendarInstance();
    }
}
