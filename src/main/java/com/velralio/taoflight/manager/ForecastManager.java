/*
 * Singleton that turns server weather codes into icon resource ids and builds the forecast request
 * for a flight's departure and arrival cities. getInstance creates the instance once, and its
 * constructor fills the code-to-icon map, so getForecastResId can be used as soon as an instance
 * exists. buildForecastListReq checks its arguments, then the weather switch in
 * CommonConfigManager's config, then how far ahead the date is, and builds a request only when all
 * three pass.
 */
package com.velralio.taoflight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.manager.BaseManager;
import com.velralio.taoflight.entity.request.ForecastListReq;
import com.velralio.taoflight.utils.CalendarUtils;
import com.velralio.taoflight.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ForecastManager extends BaseManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile ForecastManager INSTANCE;

    /**
     * Keyed by the weather code as a string, so a lookup must match exactly. For example, "5"
     * finds an icon but "05" does not. Filled once in the constructor and only read afterwards.
     */
    private HashMap<String, Integer> mMap;


    private ForecastManager(Context context) {
        super(context);
        // Must run before any lookup, because mMap stays null until initData assigns it.
        initData();
    }

    /**
     * Double-checked locking on the volatile INSTANCE. Only the first caller's context is used,
     * and later calls return the same object whatever context they pass.
     */
    public static ForecastManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ForecastManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ForecastManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Maps server weather codes to icons. Codes not listed here have no entry.
     */
    private void initData() {
        mMap = new HashMap<>();
        mMap.put("0", R.drawable.flight_forecast0);
        mMap.put("1", R.drawable.flight_forecast1);
        mMap.put("2", R.drawable.flight_forecast2);
        mMap.put("3", R.drawable.flight_forecast3);
        mMap.put("4", R.drawable.flight_forecast4);
        mMap.put("5", R.drawable.flight_forecast5);
        mMap.put("6", R.drawable.flight_forecast6);
        mMap.put("7", R.drawable.flight_forecast7);
        mMap.put("8", R.drawable.flight_forecast8);
        mMap.put("9", R.drawable.flight_forecast9);
        mMap.put("10", R.drawable.flight_forecast10);
        mMap.put("13", R.drawable.flight_forecast13);
        mMap.put("14", R.drawable.flight_forecast14);
        mMap.put("15", R.drawable.flight_forecast15);
        mMap.put("16", R.drawable.flight_forecast16);
        mMap.put("17", R.drawable.flight_forecast17);
        mMap.put("18", R.drawable.flight_forecast18);
        mMap.put("19", R.drawable.flight_forecast19);
        mMap.put("20", R.drawable.flight_forecast20);
        mMap.put("29", R.drawable.flight_forecast29);
        mMap.put("45", R.drawable.flight_forecast45);
    }

    /**
     * 从服务器返回的天气json中获取天气图片id
     *
     * @param key 天气的值
     */
    public int getForecastResId(String key) {
        // Codes absent from the map yield 0, meaning no icon resource.
        Integer resId = mMap.get(key);
        return resId != null ? resId : 0;
    }

    /**
     * 构建天气预报请求体
     */
    public ForecastListReq buildForecastListReq(String departDate, String mDepartCity, String mArriveCity) {
        // Stays null when any argument is empty, weather is switched off in the common config, or
        // the date is too far ahead.
        ForecastListReq forecastListReq = null;
        if (!TextUtils.isEmpty(mDepartCity) && !TextUtils.isEmpty(mArriveCity) && !TextUtils.isEmpty(departDate)) {
            // Today's date is taken with its time cleared, so the interval below counts calendar
            // days rather than elapsed hours.
            final Calendar calendar = CalendarUtils.getCalendarInstance();
            DateTimeUtils.cleanCalendarTime(calendar);
            // The config is read on every call, so turning weather off takes effect for the next
            // request without rebuilding this manager.
            if (CommonConfigManager.getInstance(mContext).getCommonConfig().isOpenWeather) {
                // departDate is parsed as yyyy-MM-dd, so the non-empty check above does not ensure
                // a date in that form.
                Calendar departCalendar = DateTimeUtils.getCalendarByPattern(departDate, "yyyy-MM-dd");
                // Day count from today with the time cleared. For example, a date 6 days ahead
                // qualifies and 7 days ahead does not.
                int diffYear = DateTimeUtils.getIntervalDays(calendar, departCalendar);
                if (diffYear < 7) {
                    forecastListReq = new ForecastListReq();
                    List<ForecastListReq.CityAndDayListBean> cityAndDayList = new ArrayList<>();
                    // Both the departure and the arrival city use the departure date.
                    ForecastListReq.CityAndDayListBean cityAndDayListBeanLeave = new ForecastListReq.CityAndDayListBean();
                    cityAndDayListBeanLeave.city = mDepartCity;
                    cityAndDayListBeanLeave.day = departDate;
                    cityAndDayList.add(cityAndDayListBeanLeave);

                    ForecastListReq.CityAndDayListBean cityAndDayListBeanArrive = new ForecastListReq.CityAndDayListBean();
                    cityAndDayListBeanArrive.city = mArriveCity;
                    cityAndDayListBeanArrive.day = departDate;
                    cityAndDayList.add(cityAndDayListBeanArrive);
                    // The list always holds exactly two entries, with the departure city first and
                    // the arrival city second.
                    forecastListReq.cityAndDayList = cityAndDayList;
                }
            }
        }

        // Callers must handle null, which here means no forecast should be requested.
        return forecastListReq;
    }
}
