/*
 * Builds the 15-day strip of dates for the flight date picker and caches the holiday and
 * adjusted-workday data used to label it. Holiday names and adjusted workdays each live in a map
 * keyed by date string, filled once from the first non-empty list. buildDateItem lays out days
 * around a chosen date and labels each one as today, a holiday name or a weekday. It also attaches
 * a lowest price when a price map is given. getCurrentDateTimePosition then finds the chosen
 * date's index in that list.
 */
package com.velralio.taoflight.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.taoflight.base.manager.BaseManager;
import com.velralio.taoflight.entity.DateItem;
import com.velralio.taoflight.entity.GetStatutoryHoliday;
import com.velralio.taoflight.entity.HolidayEntity;
import com.velralio.taoflight.utils.DateTimeUtils;
import com.velralio.taoflight.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机票日期Manager
 */
public class DatePickerManager extends BaseManager {

    private static volatile DatePickerManager INSTANCE;

    /**
     * 调休数据
     */
    public HashMap<String, GetStatutoryHoliday.StatutoryHoliday> restWorkMap;

    /**
     * 节日数据
     */
    public HashMap<String, String> holidayMap;

    private DatePickerManager(Context context) {
        super(context);
        mContext = context;
        restWorkMap = new HashMap<>();
        holidayMap = new HashMap<>();
    }

    public static DatePickerManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DatePickerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DatePickerManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 缓存调休工作日数据
     *
     * @param restWorkDayList list
     */
    public void setRestWorkList(List<GetStatutoryHoliday.StatutoryHoliday> restWorkDayList) {
        // Fills the map only while it is empty, so the first non-empty list wins and later lists
        // are ignored; within one list, a repeated date keeps its last entry.
        if (restWorkDayList != null && !restWorkDayList.isEmpty() && restWorkMap.isEmpty()) {
            for (GetStatutoryHoliday.StatutoryHoliday restWorkDay : restWorkDayList) {
                restWorkMap.put(restWorkDay.holidayWorkdayDate, restWorkDay);
            }
        }
    }

    /**
     * 获取调休工作日数据
     *
     * @param dateStr 日期
     * @return StatutoryHoliday
     */
    public GetStatutoryHoliday.StatutoryHoliday getRestWorkDay(String dateStr) {
        GetStatutoryHoliday.StatutoryHoliday result = null;
        if (restWorkMap != null && !restWorkMap.isEmpty() && restWorkMap.containsKey(dateStr)) {
            result = restWorkMap.get(dateStr);
        }
        return result;
    }

    /**
     * 缓存节日数据
     *
     * @param result List
     */
    public void setHolidayList(List<HolidayEntity> result) {
        // Same fill-once rule as setRestWorkList, keyed by each entity's date string.
        if (result != null && !result.isEmpty() && holidayMap.isEmpty()) {
            for (HolidayEntity holidayEntity : result) {
                holidayMap.put(holidayEntity.date, holidayEntity.holiday);
            }
        }
    }

    /**
     * 获取指定日期的节日
     */
    public String getHoliday(String dateStr) {
        String holiday = null;
        if (holidayMap != null && !holidayMap.isEmpty() && holidayMap.containsKey(dateStr)) {
            holiday = holidayMap.get(dateStr);
        }
        return holiday;
    }


    public ArrayList<DateItem> buildDateItem(Calendar currentCalendar) {
        return buildDateItem(currentCalendar, null, null);
    }

    public ArrayList<DateItem> buildDateItem(Calendar currentCalendar, Calendar startDate, Map<String, String> lowestPriceMap) {
        ArrayList<Calendar> calendars = new ArrayList<>();
        // The window holds 15 days: startCount days before currentCalendar, the date itself, and
        // 14 minus startCount days after it.
        int totalCount = 14;
        Calendar now;
        int intervalDays;
        if (startDate != null) {
            now = startDate;
            intervalDays = DateTimeUtils.getIntervalDays(now, currentCalendar);
        } else {
            now = DateTimeUtils.getCurrentDateTime();
            intervalDays = DateTimeUtils.getIntervalDays(now, currentCalendar);
        }
        // At most 7 earlier days are shown, fewer when the reference date is closer. Example: an
        // interval of 3 gives days -3 to +11, and an interval of 20 gives -7 to +7. A negative
        // interval adds no earlier days and more than 14 later ones.
        int startCount = Math.min(7, intervalDays);
        int  endCount=totalCount-startCount;
        for (int i = 0 - startCount; i < 0; i++) {
            calendars.add(DateTimeUtils.getDateAdd(currentCalendar, i));
        }
        // The caller's own Calendar object is added, not a copy; the isCurrent check below depends
        // on this.
        calendars.add(currentCalendar);
        for (int i = 1; i <= endCount; i++) {
            calendars.add(DateTimeUtils.getDateAdd(currentCalendar, i));
        }
        ArrayList<DateItem> items = new ArrayList<>();
        for (Calendar calendar : calendars) {
            DateItem item = new DateItem();
            item.calendar = calendar;
            item.day = calendar.get(Calendar.DAY_OF_MONTH);
            item.week = getWeekDay(calendar);
            if ((lowestPriceMap != null) && !lowestPriceMap.isEmpty()) {
                String priceString;
                int price = 0;
                try {
                    // A date missing from the map passes null to parseInt, which throws; the catch
                    // leaves the price at 0, and a non-numeric value is handled the same way.
                    priceString = lowestPriceMap.get(Utils.toJSONDate(calendar));
                    price = Integer.parseInt(priceString);
                } catch (Exception ignored) {
                }
                item.price = price;
            }
            // Reference comparison, so only the instance added above is marked, not another
            // Calendar holding the same date.
            item.isCurrent = calendar == currentCalendar;
            items.add(item);
        }
        return items;
    }

    /**
     * Label priority: 今天 when the date matches the current date, then a cached holiday name, else
     * the weekday name.
     */
    private String getWeekDay(Calendar calendar) {
        String weekDay;
        int result = DateTimeUtils.compareCalendar(calendar, DateTimeUtils.getCurrentDateTime());
        if (result == 0) {
            weekDay = "今天";
        } else {
            String holiday = getHoliday(DateTimeUtils.formatCalendarToDateString(calendar));
            if (!TextUtils.isEmpty(holiday)) {
                weekDay = holiday;
            } else {
                weekDay = DateTimeUtils.getWeekDayFromCalendar(calendar);
            }
        }
        return weekDay;
    }

    public int getCurrentDateTimePosition(ArrayList<DateItem> dateItems) {
        // Returns 0 when no item is marked current, the same result as when the first item is
        // current.
        int position = 0;
        int size = dateItems.size();
        for (int i = 0; i < size; i++) {
            DateItem dateItem = dateItems.get(i);
            if (dateItem.isCurrent) {
                position = i;
                break;
            }
        }
        return position;
    }
}
