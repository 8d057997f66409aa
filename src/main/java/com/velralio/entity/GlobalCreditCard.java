/*
 * Carries card and holder data for a payment as JSON: callers fill it through the setters, and
 * fastjson writes it out through the annotated getters. Every String field starts as an empty
 * string and the flag as false, so an unset field is written as "" instead of being left out.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 信用卡信息Info
 */
public class GlobalCreditCard implements Serializable {
    private static final long   serialVersionUID = 1L;
    public static final String  TAG              = "GlobalCreditCard";
    /**
     * 证件号码
     */
    private String  CertificateNO     = "";
    /**
     * 证件类型
     */
    private int     CertificateType   = 8001;
    /**
     * 信用卡卡号
     */
    private String  CreditCardNO      = "";
    /**
     * 信用卡验证码
     */
    private String  CreditVerifyCode  = "";
    /**
     * 信用卡过期时间
     */
    private String  ExpiredTime       = "";
    /**
     * 持卡人姓名
     */
    private String  HolderName        = "";
    /**
     * IsInternationalID
     */
    private boolean IsInternationalID = false;
    /**
     * 信用卡类型
     */
    private String  PaymentCreditCardType = "";

    /**
     * setCertificateNO
     *
     * @param certificateNO
     */
    public void setCertificateNO (String certificateNO) {
        // Setters assign values as given with no checks, so passing null replaces the empty-string
        // default, and fastjson then leaves that key out by default.
        CertificateNO = certificateNO;
    }

    /**
     * setCertificateType
     *
     * @param certificateType
     */
    public void setCertificateType (int certificateType) {
        // Unless this is called, the type stays at its initial 8001.
        CertificateType = certificateType;
    }

    /**
     * setCreditCardNO
     *
     * @param creditCardNO
     */
    public void setCreditCardNO (String creditCardNO) {
        CreditCardNO = creditCardNO;
    }

    /**
     * setCreditVerifyCode
     *
     * @param creditVerifyCode
     */
    public void setCreditVerifyCode (String creditVerifyCode) {
        CreditVerifyCode = creditVerifyCode;
    }

    /**
     * setExpiredTime
     *
     * @param expiredTime
     */
    public void setExpiredTime (String expiredTime) {
        ExpiredTime = expiredTime;
    }

    /**
     * setHolderName
     *
     * @param holderName
     */
    public void setHolderName (String holderName) {
        HolderName = holderName;
    }

    /**
     * setIsInternationalID
     *
     * @param isInternationalID
     */
    public void setIsInternationalID (boolean isInternationalID) {
        IsInternationalID = isInternationalID;
    }

    /**
     * setPaymentCreditCardType
     *
     * @param paymentCreditCardType
     */
    public void setPaymentCreditCardType (String paymentCreditCardType) {
        PaymentCreditCardType = paymentCreditCardType;
    }

    /**
     * @return CertificateNO
     */
    @JSONField(name = "CertificateNO")
    public String getCertificateNO () {
        // The annotation keeps the capitalized key; without it fastjson would derive certificateNO
        // from the getter name.
        return CertificateNO;
    }

    /**
     * @return CertificateType
     */
    @JSONField(name = "CertificateType")
    public int getCertificateType () {
        return CertificateType;
    }

    /**
     * @return CreditCardNO
     */
    @JSONField(name = "CreditCardNO")
    public String getCreditCardNO () {
        // The card number and verification code are returned exactly as stored, with no masking.
        return CreditCardNO;
    }

    /**
     * @return CreditVerifyCode
     */
    @JSONField(name = "CreditVerifyCode")
    public String getCreditVerifyCode () {
        return CreditVerifyCode;
    }

    /**
     * @return ExpiredTime
     */
    @JSONField(name = "ExpiredTime")
    public String getExpiredTime () {
        return ExpiredTime;
    }

    /**
     * @return HolderName
     */
    @JSONField(name = "HolderName")
    public String getHolderName () {
        return HolderName;
    }

    /**
     * @return IsInternationalID
     */
    @JSONField(name = "IsInternationalID")
    public boolean isInternationalID () {
        // A boolean getter named isInternationalID would otherwise map to the key internationalID;
        // the annotation restores IsInternationalID.
        return IsInternationalID;
    }

    /**
     * @return PaymentCreditCardType
     */
    @JSONField(name = "PaymentCreditCardType")
    public String getPaymentCreditCardType () {
        // PaymentCreditCardType is written as a JSON string, while CertificateType is written as a
        // JSON number.
        return PaymentCreditCardType;
    }

}
