/*
 * Holds hotel detail request values as public string fields with no logic; dates and counts are
 * strings too, and childrenAge packs several ages into one comma-separated string.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

public class QrCodeToGlobalHotelDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String hotelId;// 酒店id
    public String providerId;// 供应商id
    public String inDate;// 入住时间
    public String outDate;// 离开时间
    public String adultNum;// 成人数量
    public String childrenAge;// 孩子年龄(以(,)分割)
    public String sourceProviderId;// 酒店原始供应商id
    public String elongPid;// 联盟id

}
