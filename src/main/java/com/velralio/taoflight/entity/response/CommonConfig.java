/*
 * Reply to the global config request, holding error status fields, timeout values and texts,
 * ticket tip texts, feature switches paired with their URLs, a string dictionary, and nested
 * BindSelf, FunctionGuide and TipShowControl objects. Static strings hold key names such as
 * bindSelfTitle. Four int constants name the direct one-way and round-trip cases, split into
 * domestic and global, and each constant is a distinct power of two.
 */
package com.velralio.taoflight.entity.response;

import com.velralio.taoflight.entity.BindSelf;

import java.util.Map;

/**
 * @describe: 全局配置
 */

public class CommonConfig {

    /**
     * bindSelfTitle
     */
    public static String BIND_SELF_TITLE = "bindSelfTitle";

    /**
     * bindSelfDesc
     */
    public static String BIND_SELF_INTRO = "bindSelfDesc";

    /**
     * formatErrorDesc
     */
    public static String FORMAT_ERROR = "formatErrorDesc";

    /**
     * ageShortageTip
     */
    public static String AGE_SHORTAGE = "ageShortageTip";

    /**
     * nameErrorDesc
     */
    public static String NAME_ERROR = "nameErrorDesc";
    /**
     * idNumberErrorDesc
     */
    public static String ID_ERROR = "idNumberErrorDesc";
    /**
     * phoneNumberErrorDesc
     */
    public static String PHONE_ERROR = "phoneNumberErrorDesc";


    /**
     * 国内直飞单程
     */
    public static final int ONE_WAY_DOMESTIC = 4;
    /**
     * 国际直飞单程
     */
    public static final int ONE_WAY_GLOBAL = 1;
    /**
     * 国内直飞往返
     */
    public static final int ROUND_WAY_DOMESTIC = 8;
    /**
     * 国际直飞往返
     */
    public static final int ROUND_WAY_GLOBAL = 2;

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    /**
     * Like every int field here, this defaults to 0 when the reply leaves it unset.
     */
    public int pageOverTimeSec;
    public String cabinListOvertimeDesc;
    public String flightListOvertimeDesc;
    public String isBaby;
    public String babyInfantTicketTipTitlle;
    public String babyInfantTicketTipContent;
    public String infantTicketTipContentInOrderFillPage;
    public String childTicketTipContentInOrderFillPage;
    public boolean onlineSeatSwitch;
    public String onlineSeatUrl;
    public Map<String, String> flightCommonConfigDictionary;
    public boolean reservationNoteSwitch;
    public boolean flightNewsSwitch;
    public boolean timeIntervalFilterSwitch;

    /**
     * BindSelf, FunctionGuide and TipShowControl are nested objects that stay null when they are
     * not set.
     */
    public BindSelf bindSelf;
    public String timeIntervalFlightListGuideUrl;
    public String flightNewsUrl;
    public String reservationNoteUrl;
    public String onSaleTicketUrl;
    /**
     * Held as a String, unlike the boolean switches around it, so callers must compare its text
     * rather than test a flag.
     */
    public String fastSelectCustomerSwitch;
    public boolean onSaleTicketSwitch;

    public FunctionGuide functionGuide;
    public TipShowControl tipShowControl;
    public boolean isOpenWeather;//是否开启查询航班天气，false：未开启，true：开启
    public int caCondition; //是否在请求航班列表接口时需要传ca 0：不需要，1:需要
    public int userStatus;
}
