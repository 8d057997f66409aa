/*
 * Pairs a date string with a holiday string, both set by the constructor.
 */
package com.velralio.taoflight.entity;

public class HolidayEntity {

    public String date;
    public String holiday;

    public HolidayEntity(String date, String holiday) {
        this.date = date;
        this.holiday = holiday;
    }
}
