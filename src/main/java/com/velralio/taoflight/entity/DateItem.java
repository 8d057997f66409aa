/*
 * Plain holder for one cell of a date list: the source calendar, day, price, weekday text and
 * highlight flag.
 */
package com.velralio.taoflight.entity;

import java.util.Calendar;

public class DateItem {
    public Calendar calendar;//源日期模型
    public boolean isCurrent;//点击项上文字是否需要红色
    public int day;//日
    public int price;//价格
    public String week;//周几

    public DateItem() {
    }
}
