/*
 * Holds the attributes of one payment product with each yes/no setting as an int, 1 for yes and 0
 * for no, plus a BigDecimal channel fee rate and an attached RiskControlEntity. Besides plain
 * getters and setters it offers attrV2Entity2V1, which builds a fresh instance from the public
 * fields of a PaymentProductAttributeV2 and from a risk entity passed alongside. The copy is one
 * to one, except that V2's isOutCard fills internationalCard, its double rate becomes a BigDecimal
 * and its validResult is dropped. The instance the method is called on is never read or changed,
 * so any instance, even an empty one, can do the conversion.
 */
package com.velralio.payment.entity;

import java.math.BigDecimal;

/**
 * 支付产品属性
 */
public class PaymentProductAttribute  {

    /**
     *  支付方式Id
     */
    private int paymentProductId;
    
    /**
     *  支付类型Id
     */
    private int paymentTypeId;
    
    /**
     * 支付产品标签Id
     */
    private int paymentTagsId;

    /**
     * 支付产品码
     */
    private String productCode;

    /**
     * 支付产品子码
     */
    private String productSubCode;

    /**
     * 是否国际卡
     * 1：表示是国际卡，0:表示不是国际卡
     */
    private int internationalCard;

    /**
     * 渠道商手续费(0.0125)
     * 如：1%，则存为0.01
     */
    private BigDecimal bankServiceRate;

    /**
     * 是否需要填CVV号(0:不需要, 1:需要)
     */
    private int needCvv;

    /**
     * 是否需要证件号码
     */
    private int needCertificateNo;

    /**
     * 是否需要持卡人姓名
     */
    private int needCardHolders;

    /**
     * 是否需要填写信用卡有效期
     */
    private int needExpireDate;

    /**
     * 是否需要支付密码
     */
    private int needPaymentPassword;

    /**
     * 是否需要持卡人手机号
     */
    private int needCardholdersPhone;

    /**
     * 是否支持CA(美国运通卡)
     */
    private int supportCa;

    /**
     * 是否支持优惠券
     */
    private int supportCoupon;

    /**
     * 是否支持积分
     */
    private int supportPoint;
    
    /**
     * 是否需要外联获取银行卡信息外联获取银行卡信息
     */
    private int collectIntercardInfo;
    
    /**
     * 填写短信验证版定义
     */
    private int needPhoneVerificationCode;
    
    /**
     * 组合支付第二阶段填写短信验证版定义
     */
    private int needPhoneCodeSec;

    /**
     * 风险控制字段
     */
    private RiskControlEntity riskControlEntity;

    /**
     * 
     * @return
     * @see #paymentProductId
     */
    public int getPaymentProductId() {
        // Filled from V2's paymentProductId by attrV2Entity2V1, and 0 when the object was built
        // from a null V2.
        return paymentProductId;
    }

    /**
     * 
     * @param paymentProductId
     * @see #paymentProductId
     */
    public void setPaymentProductId(int paymentProductId) {
        this.paymentProductId = paymentProductId;
    }

    public int getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(int paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public int getPaymentTagsId() {
		return paymentTagsId;
	}

	public void setPaymentTagsId(int paymentTagsId) {
		this.paymentTagsId = paymentTagsId;
	}

	/**
     * 
     * @return
     * @see #productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * 
     * @param productCode
     * @see #productCode
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * 
     * @return
     * @see #productSubCode
     */
    public String getProductSubCode() {
        return productSubCode;
    }

    /**
     * 
     * @param productSubCode
     * @see #productSubCode
     */
    public void setProductSubCode(String productSubCode) {
        this.productSubCode = productSubCode;
    }

    /**
     * 
     * @return
     * @see #internationalCard
     */
    public int getInternationalCard() {
        // Returns the int flag copied from V2's isOutCard, so 1 means international and 0 means
        // not, with no check that only those two values occur.
        return internationalCard;
    }

    /**
     * 
     * @param internationalCard
     * @see #internationalCard
     */
    public void setInternationalCard(int internationalCard) {
        this.internationalCard = internationalCard;
    }

    /**
     * 
     * @return
     * @see #bankServiceRate
     */
    public BigDecimal getBankServiceRate() {
        // Returns whatever BigDecimal was stored, or null if no setter or conversion ran; after
        // attrV2Entity2V1 it holds the double's exact binary value, so scale() and equals() see a
        // long expansion rather than the short decimal of the source data.
        return bankServiceRate;
    }

    /**
     * 
     * @param bankServiceRate
     * @see #bankServiceRate
     */
    public void setBankServiceRate(BigDecimal bankServiceRate) {
        this.bankServiceRate = bankServiceRate;
    }

    /**
     * 
     * @return
     * @see #needCvv
     */
    public int getNeedCvv() {
        // An int flag rather than a boolean, so callers test it with == 1 or != 0; any other
        // number passes through unchecked.
        return needCvv;
    }

    /**
     * 
     * @param needCvv
     * @see #needCvv
     */
    public void setNeedCvv(int needCvv) {
        this.needCvv = needCvv;
    }

    /**
     * 
     * @return
     * @see #needCertificateNo
     */
    public int getNeedCertificateNo() {
        return needCertificateNo;
    }

    /**
     * 
     * @param needCertificateNo
     * @see #needCertificateNo
     */
    public void setNeedCertificateNo(int needCertificateNo) {
        this.needCertificateNo = needCertificateNo;
    }

    /**
     * 
     * @return
     * @see #needCardHolders
     */
    public int getNeedCardHolders() {
        return needCardHolders;
    }

    /**
     * 
     * @param needCardHolders
     * @see #needCardHolders
     */
    public void setNeedCardHolders(int needCardHolders) {
        this.needCardHolders = needCardHolders;
    }

    /**
     * 
     * @return
     * @see #needExpireDate
     */
    public int getNeedExpireDate() {
        return needExpireDate;
    }

    /**
     * 
     * @param needExpireDate
     * @see #needExpireDate
     */
    public void setNeedExpireDate(int needExpireDate) {
        this.needExpireDate = needExpireDate;
    }

    /**
     * 
     * @return
     * @see #needPaymentPassword
     */
    public int getNeedPaymentPassword() {
        return needPaymentPassword;
    }

    /**
     * 
     * @param needPaymentPassword
     * @see #needPaymentPassword
     */
    public void setNeedPaymentPassword(int needPaymentPassword) {
        this.needPaymentPassword = needPaymentPassword;
    }

    /**
     * 
     * @return
     * @see #needCardholdersPhone
     */
    public int getNeedCardholdersPhone() {
        return needCardholdersPhone;
    }

    /**
     * 
     * @param needCardholdersPhone
     * @see #needCardholdersPhone
     */
    public void setNeedCardholdersPhone(int needCardholdersPhone) {
        this.needCardholdersPhone = needCardholdersPhone;
    }

    /**
     * 
     * @return
     * @see #supportCa
     */
    public int getSupportCa() {
        return supportCa;
    }

    /**
     * 
     * @param supportCa
     * @see #supportCa
     */
    public void setSupportCa(int supportCa) {
        this.supportCa = supportCa;
    }

    /**
     * 
     * @return
     * @see #supportCoupon
     */
    public int getSupportCoupon() {
        return supportCoupon;
    }

    /**
     * 
     * @param supportCoupon
     * @see #supportCoupon
     */
    public void setSupportCoupon(int supportCoupon) {
        this.supportCoupon = supportCoupon;
    }

    /**
     * 
     * @return
     * @see #supportPoint
     */
    public int getSupportPoint() {
        return supportPoint;
    }

    /**
     * 
     * @param supportPoint
     * @see #supportPoint
     */
    public void setSupportPoint(int supportPoint) {
        this.supportPoint = supportPoint;
    }

    /**
     * 
     * @return
     * @see #collectIntercardInfo
     */
    public int getCollectIntercardInfo() {
        // Set from V2's isCollectItercardInfo, whose spelling differs from this field's.
        return collectIntercardInfo;
    }

    /**
     * 
     * @param collectIntercardInfo
     * @see #collectIntercardInfo
     */
    public void setCollectIntercardInfo(int collectIntercardInfo) {
        this.collectIntercardInfo = collectIntercardInfo;
    }

    /**
     * 
     * @return
     * @see #needPhoneVerificationCode
     */
    public int getNeedPhoneVerificationCode() {
        return needPhoneVerificationCode;
    }

    /**
     * 
     * @param needPhoneVerificationCode
     * @see #needPhoneVerificationCode
     */
    public void setNeedPhoneVerificationCode(int needPhoneVerificationCode) {
        this.needPhoneVerificationCode = needPhoneVerificationCode;
    }

    /**
     * 
     * @return
     * @see #needPhoneCodeSec
     */
    public int getNeedPhoneCodeSec() {
        return needPhoneCodeSec;
    }

    /**
     * 
     * @param needPhoneCodeSec
     * @see #needPhoneCodeSec
     */
    public void setNeedPhoneCodeSec(int needPhoneCodeSec) {
        this.needPhoneCodeSec = needPhoneCodeSec;
    }

    /**
     * 获取风控实体
     * @return
     * @see #riskControlEntity
     */
    public RiskControlEntity getRiskControlEntity() {
        // May be null: attrV2Entity2V1 sets it only when the V2 argument is non-null, and the
        // setter accepts any value.
        return riskControlEntity;
    }

    /**
     * 设置风控实体
     * @param riskControlEntity
     * @see #riskControlEntity
     */
    public void setRiskControlEntity(RiskControlEntity riskControlEntity) {
        this.riskControlEntity = riskControlEntity;
    }

    /**
     * Builds a new PaymentProductAttribute from attributeV2 and riskControlEntity without touching
     * this instance. With a null attributeV2 it returns an object whose ints are 0 and whose
     * strings, rate and risk entity are null, even if a risk entity was passed. The double rate
     * field can't be null, so the BigDecimal step never sees null, but a NaN or infinite rate
     * makes that constructor throw NumberFormatException.
     */
    public PaymentProductAttribute attrV2Entity2V1(PaymentProductAttributeV2 attributeV2, RiskControlEntity riskControlEntity) {
        // A fresh object is returned in every case and never null, so callers need no null check
        // on the result.
        PaymentProductAttribute attribute = new PaymentProductAttribute();
        // Guards all copying, including the risk entity, so a null V2 skips the whole block.
        if(attributeV2 != null){
            attribute.setPaymentProductId(attributeV2.paymentProductId);
            attribute.setPaymentTypeId(attributeV2.paymentTypeId);
            attribute.setPaymentTagsId(attributeV2.paymentTagsId);
            attribute.setProductCode(attributeV2.productCode);
            attribute.setProductSubCode(attributeV2.productSubCode);
            // The names differ here: V2 calls the international-card flag isOutCard, and this
            // class calls it internationalCard.
            attribute.setInternationalCard(attributeV2.isOutCard);
            // new BigDecimal(double) keeps the exact binary value, and 0.0125 is not exact in
            // binary, so the result is a many-digit decimal near 0.0125, whereas
            // BigDecimal.valueOf would give 0.0125.
            attribute.setBankServiceRate(new BigDecimal(attributeV2.bankServiceRate));
            attribute.setNeedCvv(attributeV2.isNeedCvv);
            attribute.setNeedCertificateNo(attributeV2.isNeedCertificateNo);
            attribute.setNeedCardHolders(attributeV2.isNeedCardholders);
            attribute.setNeedExpireDate(attributeV2.isNeedExpiredate);
            attribute.setNeedPaymentPassword(attributeV2.isNeedPaymentPassword);
            attribute.setNeedCardholdersPhone(attributeV2.isNeedCardholdersPhone);
            attribute.setSupportCa(attributeV2.isSupportCa);
            attribute.setSupportCoupon(attributeV2.isSupportCoupon);
            attribute.setSupportPoint(attributeV2.isSupportPoint);
            // Reads the V2 field under its own spelling, Itercard, into collectIntercardInfo.
            attribute.setCollectIntercardInfo(attributeV2.isCollectItercardInfo);
            attribute.setNeedPhoneVerificationCode(attributeV2.isNeedPhoneVerificationCode);
            attribute.setNeedPhoneCodeSec(attributeV2.isNeedPhoneCodeSec);
            // Stored by reference, so the returned attribute and the caller share one
            // RiskControlEntity object.
            attribute.setRiskControlEntity(riskControlEntity);
        }
        // V2's validResult has no field here, so it is not carried over.
        return attribute;
    }

}
