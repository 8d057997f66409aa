/*
 * Serializable input bundle for the flight date picker: start month, cached range, preselected
 * day, title and route cities, with flags for international, return-date and round-trip modes.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;
import java.util.Calendar;

//机票日期选择控件入参
public class FlightDatePickerParam implements Serializable {

    public static final String TAG = "FlightDatepickerParam";

    private static final long serialVersionUID = 1L;
    /**
     * The null and 0 defaults mean unset until the caller fills them, while title starts with its
     * own text.
     */
    public Calendar startDate = null;//展示特定日期一个月
    public int dateRange = 0;// 缓存的日期范围
    public Calendar selectedDay = null;// 是否需要选中的日期（精确到天）
    public String title = "出发日期";//标题


    public int selectedFrom;//用于选中来自那个控件
    public String departCity;
    public String arriveCity;

    public boolean flightGlobal;//国际
    public boolean flightReturn;//返回日期
    public boolean isRoundWay;//是否是往返机票
    public String issueCityName; //当前提交的城市

}
