/*
 * Card details for a global credit card payment, held in private fields with defaults: empty
 * strings, false, and 8001 for CertificateType. A card that is never fully filled in therefore
 * serializes those defaults rather than nulls. Setters store values as given, and the annotated
 * getters fix each JSON key to the capitalized field name.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 全球信用卡
 */
public class GlobalCreditCard implements Serializable {
    public final static String TAG = "GlobalCreditCard";
    private static final long serialVersionUID = 1L;
    private String CertificateNO = "";
    /**
     * Starts at 8001, so a card built without setCertificateType is serialized with that value.
     */
    private int CertificateType = 8001;
    private String CreditCardNO = "";
    private String CreditVerifyCode = "";
    private String ExpiredTime = "";
    private String HolderName = "";
    private boolean IsInternationalID = false;//是否是支持全球信用卡
    private String PaymentCreditCardType = "";

    /**
     * A null passed here or to the other setters replaces the empty-string default, so the getter
     * will then return null.
     */
    public void setCertificateNO(String CertificateNO) {
        this.CertificateNO = CertificateNO;
    }

    public void setCertificateType(int CertificateType) {
        this.CertificateType = CertificateType;
    }

    public void setCreditCardNO(String CreditCardNO) {
        this.CreditCardNO = CreditCardNO;
    }

    public void setCreditVerifyCode(String CreditVerifyCode) {
        this.CreditVerifyCode = CreditVerifyCode;
    }

    public void setExpiredTime(String ExpiredTime) {
        this.ExpiredTime = ExpiredTime;
    }

    public void setHolderName(String HolderName) {
        this.HolderName = HolderName;
    }

    /**
     * The parameter and the field differ only in the case of the first letter, so the plain
     * assignment writes the field.
     */
    public void setIsInternationalID(boolean isInternationalID) {
        IsInternationalID = isInternationalID;
    }

    public void setPaymentCreditCardType(String PaymentCreditCardType) {
        this.PaymentCreditCardType = PaymentCreditCardType;
    }

    @JSONField(name = "CertificateNO")
    public String getCertificateNO() {
        return CertificateNO;
    }

    @JSONField(name = "CertificateType")
    public int getCertificateType() {
        return CertificateType;
    }

    @JSONField(name = "CreditCardNO")
    public String getCreditCardNO() {
        return CreditCardNO;
    }

    @JSONField(name = "CreditVerifyCode")
    public String getCreditVerifyCode() {
        return CreditVerifyCode;
    }

    @JSONField(name = "ExpiredTime")
    public String getExpiredTime() {
        return ExpiredTime;
    }

    @JSONField(name = "HolderName")
    public String getHolderName() {
        return HolderName;
    }

    /**
     * The getter is named isInternationalID, from which a bean reader would derive
     * internationalID; the annotation keeps the key IsInternationalID.
     */
    @JSONField(name = "IsInternationalID")
    public boolean isInternationalID() {
        return IsInternationalID;
    }

    @JSONField(name = "PaymentCreditCardType")
    public String getPaymentCreditCardType() {
        return PaymentCreditCardType;
    }
}
