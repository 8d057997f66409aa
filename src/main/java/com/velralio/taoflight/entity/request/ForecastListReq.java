/*
 * Forecast request listing city and day string pairs, where each CityAndDayListBean holds one
 * pair.
 */
package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

import java.util.List;

public class ForecastListReq extends BaseFlightRequest{

    public List<CityAndDayListBean> cityAndDayList;

    public static class CityAndDayListBean {
        public String city;
        public String day;
    }
}
