/*
 * Hotel request parameters: entrance and activity ids, city name, check-in and check-out
 * calendars, member card number and hotel id.
 */
package com.velralio.taoflight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Calendar;

public class HotelInfoRequestParam {
    // 入店来源
    private String searchEntranceId;     // 总入口
    private String searchActivityId;
    public String CityName;
    // 入住与离店日期
    public Calendar CheckInDate; //入住时间
    public Calendar CheckOutDate; //离店时间

    /**
     * Stays 0 until a member number is set.
     */
    public long CardNo = 0;  //会员号
    public String HotelId; //酒店Id
    /**
     * fastjson reads these annotations, so the entrance id is written and read under the key
     * searchEntranceId through the getter and setter rather than through the private field.
     */
    @JSONField(name = "searchEntranceId")
    public String getSearchEntranceId() {
        return searchEntranceId;
    }
    @JSONField(name = "searchEntranceId")
    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }
    /**
     * Same pinning for the activity id, under the key searchActivityId.
     */
    @JSONField(name = "searchActivityId")
    public String getSearchActivityId() {
        return searchActivityId;
    }
    @JSONField(name = "searchActivityId")
    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

}
