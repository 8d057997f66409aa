/*
 * Flight list search request holding dates, departure and arrival codes, filter strings and two
 * int choices; sortType and searchType stay 0 if never set.
 */
package com.velralio.taoflight.entity.request;

import com.velralio.taoflight.base.request.BaseFlightRequest;

/**
 * @describe: 请求返回携程航班列表
 */

public class GetFlightList4CtripReq extends BaseFlightRequest{
    public String departDate;
    public String returnDate;
    public String departCode;
    public String arriveCityCode;
    public String isBaby;
    public String policyLimit;
    public String memberType;
    public String classTypes;
    public String airCorpCode;
    public int sortType;
    public int searchType;
}
