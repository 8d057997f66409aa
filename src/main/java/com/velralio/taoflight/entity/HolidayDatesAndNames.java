/*
 * Serializable wrapper around a nested holder of two string lists, one of dates and one of names.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;
import java.util.List;

public class HolidayDatesAndNames implements Serializable {

    public HolidayAndNames holidayAndNames;


    public static class HolidayAndNames implements Serializable {
        public List<String> date;
        public List<String> name;
    }
}
