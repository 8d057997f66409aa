/*
 * Credit card payment details: number, CVV, expiry, identity, holder, amount, currency, fee, names
 * and an ExtCardInfo. Each value sits behind a getter and setter named after its field.
 * PayReqEntity holds one of these as its cc member.
 */
package com.velralio.payment.entity;

import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

/**
 * @brief 信用卡支付实体类
 */
public class PayCreditCard {
    private String credit_card_no;   // 信用卡号码
    private String verify_code;  // 信用卡的验证码 CVV2即为 3 位数字
    private String expire_date;  // 信用卡的过期日 月和年，例: 12/20
    /**
     * A numeric card number kept apart from the String credit_card_no; the two are set on their
     * own, and neither is derived from the other.
     */
    private long elongCardNo;    //卡号
    private String id_no;    // 身份证
    private String card_holder;  // 持卡人
    /**
     * The amount and the fee in cc_customer_service_amt are stored separately; nothing here adds
     * them, so any total is up to the caller.
     */
    private double cc_amt;   //金额
    private int cc_currency; //币种
    private double cc_customer_service_amt;  //手续费
    /**
     * certificateType and id_type are two independent ints, and setting one leaves the other
     * unchanged, so a caller that fills both must set each.
     */
    private int certificateType;  //证件类型
    private int id_type;    //证件类型
    private String creditCardName;  //信用卡名称
    private String creditCardType;  //信用卡类型
    private ExtCardInfo extCardInfo;  // 拓展信息


    /**
     * Accessor names keep the underscores, as in getCard_holder, so a bean-based serializer
     * derives keys such as card_holder and cc_amt next to camelCase ones such as creditCardName.
     */
    public String getCard_holder() {
        return card_holder;
    }

    public void setCard_holder(String card_holder) {
        this.card_holder = card_holder;
    }

    public double getCc_amt() {
        return cc_amt;
    }

    public void setCc_amt(double cc_amt) {
        this.cc_amt = cc_amt;
    }

    public int getCc_currency() {
        return cc_currency;
    }

    public void setCc_currency(int cc_currency) {
        this.cc_currency = cc_currency;
    }

    public double getCc_customer_service_amt() {
        return cc_customer_service_amt;
    }

    public void setCc_customer_service_amt(double cc_customer_service_amt) {
        this.cc_customer_service_amt = cc_customer_service_amt;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getCredit_card_no() {
        return credit_card_no;
    }

    public void setCredit_card_no(String credit_card_no) {
        this.credit_card_no = credit_card_no;
    }

    public long getElongCardNo() {
        return elongCardNo;
    }

    public void setElongCardNo(long elongCardNo) {
        this.elongCardNo = elongCardNo;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public ExtCardInfo getExtCardInfo() {
        return extCardInfo;
    }

    public void setExtCardInfo(ExtCardInfo extCardInfo) {
        this.extCardInfo = extCardInfo;
    }
}
