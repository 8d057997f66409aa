/*
 * Holds a short summary of an order as public fields: dates, place, contact, holders, hotel, price
 * text, type codes and agent entries. toString prints all of them in one line.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GetSimpleOrderInfoResp implements Serializable {
    public Date checkInDate;
    public Date checkOutDate;
    public Date createTime;
    public String cityName;
    public String contactMobile;
    public String contactName;
    public String channelId;

    public List<String> holderList;

    public String provinceName;
    public String hotelName;
    public String countryName;
    public String orderBizType;
    /**
     * The price is held as text, so callers must parse it before any arithmetic.
     */
    public String sumPrice;
    public String orderType;
    public List<AgentInfo> agentInfos;
    public String debugInfo;

    public GetSimpleOrderInfoResp() {
    }


    /**
     * Dates print through Date.toString, and holderList and agentInfos through their lists'
     * toString, so each element shows as its own toString returns it; null fields print as null,
     * with strings keeping their quotes.
     */
    @Override
    public String toString() {
        return "GetSimpleOrderInfoResp{" +
                "checkInDate=" + checkInDate +
                ", checkOutDate=" + checkOutDate +
                ", createTime=" + createTime +
                ", cityName='" + cityName + '\'' +
                ", contactMobile='" + contactMobile + '\'' +
                ", contactName='" + contactName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", holderList=" + holderList +
                ", provinceName='" + provinceName + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", sumPrice='" + sumPrice + '\'' +
                ", orderType='" + orderType + '\'' +
                ", agentInfos=" + agentInfos +
                ", debugInfo='" + debugInfo + '\'' +
                '}';
    }
}
