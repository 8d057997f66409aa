package com.velralio.payment.collectinfo.citool;

/**
 * <button id="btn_collect_info">CI常量等信息</button>
 */
public class CIConstants {
    /**
     * Each String key equals its own field name, except PayMethodTypeName and
     * PayMethodTypeResourceId, whose values are "name" and "resourceId".
     */
    public static final String orderId = "orderId";                 // 订单号
    public static final String bizType = "bizType";                 // 业务号
    public static final String prodDescription = "prodDescription"; // 订单描述
    public static final String totalPrice = "totalPrice";           // 订单价格
    public static final String notifyUrl = "notifyUrl";             // 通知地址
    public static final String supportPayModeInfo = "supportPayModeInfo";// 支付支持信息
    public static final String PayMethodTypeName = "name";          // StringId 中的name
    public static final String PayMethodTypeResourceId = "resourceId"; // ResourceId 中的 id
    public static final String isCanback = "isCanback";             // 是否允许后退
    public static final String BANKCARD_NUMBER = "bankCardNumber";      // 国际信用卡的cardNumber
    public static final String BANKCODE = "bankCode";               // 信用卡的 bankCode
    /**
     * Bank codes are compared with the integer value of CreditCard.getBankcode() in
     * CollectInfoUtil.getPayMethodType. A code that is not listed here maps to
     * PayMethodType.DEFAULTBANK.
     */
    public static final int BANKCODE_VISA = 251019;                 // 信用卡的 VISA
    public static final int BANKCODE_MASTER = 251020;               // 信用卡的 MASTER
    public static final int BANKCODE_JCB = 251021;                  // 信用卡的 JCB
    public static final int BANKCODE_AE = 251022;                   // 信用卡的 AE
    public static final int BANKCODE_UNIONPAY = 251059;             // 信用卡的 UNIONPAY
    public static final int BANKCODE_DINERS = 251060;               // 信用卡的 DINERS
    public static final int BANKCODE_DISCOVER = 251061;             // 信用卡的 DISCOVER
}
