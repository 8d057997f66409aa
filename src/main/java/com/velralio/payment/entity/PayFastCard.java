/*
 * Fast card payment details as public fields, carried as the fast member of PayReqEntity; the
 * amount is a double and smsVerify is held as a String.
 */
package com.velralio.payment.entity;

/**
 * @brief 快钱支付支付实体类
 */
public class PayFastCard {
    public long elongCardNo;
    public String bankCardNo;
    public String verifyCode;
    public String phoneNumber;
    public int bankCardType;   //借记卡+信用卡
    public String cardHolder;   // 持卡人名字
    public int idType; //ID类型
    public String idNo;
    public double fastAmt;// 金额
    public int fastCurrency; // 币种
    public long cardHistoryId;
    public int cardCategoryId;
    public String productCode;
    public String productSubCode; // 快钱必穿
    public String fastTradeNo; // 快钱支付交易单号
    public String expireDate; // 有效期
    public String smsVerify; // 是否需要快钱短信验证
}
