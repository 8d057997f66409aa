/*
 * Weather forecast reply with error status fields and a list of city entries. Each entry holds a
 * Chinese city name and a list of forecasts, and each forecast has a condition text and an icon
 * number string.
 */
package com.velralio.taoflight.entity.response;

import java.util.List;

public class ForecastListResp {


    /**
     * cityAndDayRespList : [{"cityNameZH":"大理","forecastList":[{"conditionDesc":"晴","iconNum":"01"}]},{"cityNameZH":"合肥","forecastList":[{"conditionDesc":"阴","iconNum":"07"}]},{"cityNameZH":"本溪","forecastList":[{"conditionDesc":"雨","iconNum":"17"}]}]
     * ErrorCode : 0
     * ErrorMessage : success
     * IsError : false
     */

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    public List<CityAndDayRespListBean> cityAndDayRespList;

    /**
     * One city in the reply, pairing its name with that city's own forecasts.
     */
    public static class CityAndDayRespListBean {
        /**
         * cityNameZH : 大理
         * forecastList : [{"conditionDesc":"晴","iconNum":"01"}]
         */

        public String cityNameZH;
        public List<ForecastListBean> forecastList;

        public static class ForecastListBean {
            /**
             * conditionDesc : 晴
             * iconNum : 01
             */

            public String conditionDesc;
            /**
             * Kept as a String, so leading zeros, as in the sample 01, stay intact.
             */
            public String iconNum;
        }
    }
}
