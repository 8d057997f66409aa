/*
 * Provides calendars that are always fixed to the GMT+08:00 zone, whatever the device's default
 * time zone.
 */
package com.velralio.taoflight.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {
  public static Calendar getCalendarInstance()
  {
    return Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
  }
}
