/*
 * Serializable response holding an error code, message and flag, plus a list of entries that each
 * carry a status, status text and date string.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;
import java.util.List;

public class GetStatutoryHoliday implements Serializable {

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;

    public List<StatutoryHoliday> statutoryHoliday;

    public static class StatutoryHoliday implements Serializable {
        public int status;
        public String statusDes;
        public String holidayWorkdayDate;
    }
}
