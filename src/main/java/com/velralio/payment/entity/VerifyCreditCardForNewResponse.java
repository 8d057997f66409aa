/*
 * Response describing a card that has been checked: its validity, category, international flag,
 * fee rate, payment product ids, and which inputs and features apply. Every field except
 * supportCardTypeList is private and passes through its getter and setter unchanged, with no
 * checks or derived values. Most fields are int flags, and the documented ones use 1 for yes and 0
 * for no. The address risk flags sit in a nested RiskControlEntity, and the list of supported card
 * types is a public field.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

public class VerifyCreditCardForNewResponse implements Serializable
{
	/**
	 * Set explicitly so serialized copies keep a stable version id when members change.
	 */
	private static final long serialVersionUID = 1L;

    public boolean isIsError()
    {
        return IsError;
    }

    /**
     * The setter takes any boolean; ErrorCode and ErrorMessage are neither cleared nor set
     * alongside it.
     */
    public void setIsError( boolean isError )
    {
        IsError = isError;
    }

    /**
     * Declared after its accessors, which Java allows; it is false until set.
     */
    private boolean IsError;

    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    public void setErrorMessage( String errorMessage )
    {
        ErrorMessage = errorMessage;
    }

    public String getErrorCode()
    {
        return ErrorCode;
    }

    public void setErrorCode( String errorCode )
    {
        ErrorCode = errorCode;
    }

    /**
     * 错误的消息内容
     */
    private String ErrorMessage;
    /**
     * 错误消息码
     */
    private String ErrorCode;
    /**
     * 验证结果
     * ">0" ==> [valid]
     * "=0" ==> [need to input the first 6 or last 4]
     * "<0" ==> [The credit card is invalid]
     */
    private int validResult;
    /**
     * 卡Category
     * <br><code>0</code> ==> Unknown
     * <br><code>1</code> ==> Visa
     * <br><code>2</code> ==> MasterCard
     * <br><code>3</code> ==> JCB
     * <br><code>4</code> ==> AmericanExpress
     * <br><code>5</code> ==> Diners
     * <br><code>6</code> ==> Maestro
     * <br><code>7</code> ==> Laser
     * <br><code>8</code> ==> Visa Debit
     * <br><code>9</code> ==> Visa PlusCombo
     */
    private int cardCategoryId;
    /**
     * 描述code
     */
    private String validDescCode;
    /**
     * 描述信息
     */
    private String validDescMessage;
    /**
     * 是否是国际卡
     * <br>
     * <code>0</code> ==> 非国际卡
     * <br>
     * <code>1</code> ==> 国际卡
     */
    private int internationalCard;
    /**
     * 银行服务费
     */
    private java.math.BigDecimal bankServiceRate;
    /**
     * 银行卡类型 1=中行借，2=中行贷，3=港澳通行证卡,4 = 台湾通行证卡 5=外籍信用卡
     * 6=内地护照卡 0=第三方银行卡
     */
    private int bankcardType;
    
    /**
     * These ids and codes have no documented meaning here and are stored exactly as received: the
     * ints start at 0 and the Strings at null until set.
     */
    private int paymentProductId;
    
    private int paymentTypeId;
    
    private int paymentTagsId;
    
    /**
     * Stored as a plain int; this class does not interpret it.
     */
    private int needPhoneVerificationCode;
    
    private int needPhoneCodeSec;
    
    private String productCode;
    
    private String productSubCode;
    
    /**
     * 是否需要cvv,1表示需要验证，0表示不需要验证。
     */
    private int needCvv;
    
    /**
     * 是否需要填证件信息
     */
    private int needCertificateNo;
    
    /**
     * 是否需要填写持卡人姓名
     */
    private int needCardHolders;
    
    /**
     * 是否需要输入过期时间
     */
    private int needExpireDate;
    
    /**
     * 是否需要输入支付密码,0：不需要1：需要
     */
    private int needPaymentPassword;
    
    /**
     * 是否需要填写持卡人手机号，0：不需要1：需要
     */
    private int needCardHoldersPhone;
    
    /**
     * 是否支持CA,0：不支持 1：支持
     */
    private int supportCa;
    
    /**
     * 是否支持代金券,0：不支持 1：支持
     */
    private int supportCoupon;
    
    /**
     * 是否支持积分,0：不支持 1：支持
     */
    private int supportPoint;
    
    /**
     * 是否拓展银行卡信息，0不收集，1收集
     */
    private int collectIntercardInfo;

    /**
     * 地址风控信息
     */
    private RiskControlEntity riskControlEntity;

    /**
     * 当前银行卡支持的支付方式（产品）列表
     */
    public List<CertificateOfBank> supportCardTypeList;

    /**
     * Returns the stored nested object itself, not a copy, so changes made through it show up in
     * this response; it is null when never set.
     */
    public RiskControlEntity getRiskControlEntity()
    {
        return riskControlEntity;
    }

    public void setRiskControlEntity(
            RiskControlEntity riskControlEntity )
    {
        this.riskControlEntity = riskControlEntity;
    }

    /**
     * By the field's documented scale, a new instance reads 0 here, which is the "need to input
     * the first 6 or last 4" case, until a value is set.
     */
    public int getValidResult()
    {
        return validResult;
    }

    public void setValidResult( int validResult )
    {
        this.validResult = validResult;
    }

    /**
     * A category outside 0 to 9 is stored as given; nothing here maps or rejects it.
     */
    public int getCardCategoryId()
    {
        return cardCategoryId;
    }

    public void setCardCategoryId( int cardCategoryId )
    {
        this.cardCategoryId = cardCategoryId;
    }

    public String getValidDescCode()
    {
        return validDescCode;
    }

    public void setValidDescCode( String validDescCode )
    {
        this.validDescCode = validDescCode;
    }

    public String getValidDescMessage()
    {
        return validDescMessage;
    }

    public void setValidDescMessage( String validDescMessage )
    {
        this.validDescMessage = validDescMessage;
    }

    /**
     * Only 0 and 1 are documented; any other value passes through unchanged.
     */
    public int getInternationalCard()
    {
        return internationalCard;
    }

    public void setInternationalCard( int internationalCard )
    {
        this.internationalCard = internationalCard;
    }

    /**
     * BigDecimal keeps the rate exact; it is null until set.
     */
    public java.math.BigDecimal getBankServiceRate()
    {
        return bankServiceRate;
    }

    public void setBankServiceRate( java.math.BigDecimal bankServiceRate )
    {
        this.bankServiceRate = bankServiceRate;
    }

    /**
     * The documented range is 0 to 6, but any other int is still accepted.
     */
    public int getBankcardType()
    {
        return bankcardType;
    }

    public void setBankcardType( int bankcardType )
    {
        this.bankcardType = bankcardType;
    }

    /**
     * paymentProductId, paymentTypeId and paymentTagsId are separate ints, and no relation between
     * them is enforced here.
     */
    public int getPaymentProductId()
    {
        return paymentProductId;
    }
    public void setPaymentProductId( int paymentProductId )
    {
        this.paymentProductId = paymentProductId;
    }
    public int getPaymentTypeId()
    {
        return paymentTypeId;
    }
    public void setPaymentTypeId( int paymentTypeId )
    {
        this.paymentTypeId = paymentTypeId;
    }
    public int getPaymentTagsId()
    {
        return paymentTagsId;
    }
    public void setPaymentTagsId( int paymentTagsId )
    {
        this.paymentTagsId = paymentTagsId;
    }
    /**
     * productCode and productSubCode are independent Strings; setting one does not touch the
     * other.
     */
    public String getProductCode() {
        return productCode;
    }
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
	public String getProductSubCode() {
		return productSubCode;
	}
	public void setProductSubCode(String productSubCode) {
		this.productSubCode = productSubCode;
	}
	/**
	 * A new instance reads 0 here, which by the field's description means no code check is asked
	 * for.
	 */
	public int getNeedCvv() {
		return needCvv;
	}
	public void setNeedCvv(int needCvv) {
		this.needCvv = needCvv;
	}
	public int getNeedCertificateNo() {
		return needCertificateNo;
	}
	public void setNeedCertificateNo(int needCertificateNo) {
		this.needCertificateNo = needCertificateNo;
	}
	public int getNeedCardHolders() {
		return needCardHolders;
	}
	public void setNeedCardHolders(int needCardHolders) {
		this.needCardHolders = needCardHolders;
	}
	public int getNeedExpireDate() {
		return needExpireDate;
	}
	public void setNeedExpireDate(int needExpireDate) {
		this.needExpireDate = needExpireDate;
	}
    /**
     * The accessors for the next five flags are grouped apart from their fields, but each maps one
     * to one onto its field.
     */
    public int getNeedPaymentPassword() {
        return needPaymentPassword;
    }
    public int getNeedCardHoldersPhone() {
        return needCardHoldersPhone;
    }
    public int getSupportCa() {
        return supportCa;
    }
	public int getSupportCoupon() {
        return supportCoupon;
    }
    public int getSupportPoint() {
        return supportPoint;
    }
    public void setNeedPaymentPassword(int needPaymentPassword) {
        this.needPaymentPassword = needPaymentPassword;
    }
    public void setNeedCardHoldersPhone(int needCardHoldersPhone) {
        this.needCardHoldersPhone = needCardHoldersPhone;
    }
    public void setSupportCa(int supportCa) {
        this.supportCa = supportCa;
    }
    public void setSupportCoupon(int supportCoupon) {
        this.supportCoupon = supportCoupon;
    }
    public void setSupportPoint(int supportPoint) {
        this.supportPoint = supportPoint;
    }
    /**
     * 0 means extra card information is not collected and 1 that it is; the class itself collects
     * nothing.
     */
    public int getCollectIntercardInfo() {
        return collectIntercardInfo;
    }
    public void setCollectIntercardInfo(int collectIntercardInfo) {
        this.collectIntercardInfo = collectIntercardInfo;
    }
    public int getNeedPhoneVerificationCode() {
        return needPhoneVerificationCode;
    }
    public void setNeedPhoneVerificationCode(int needPhoneVerificationCode) {
        this.needPhoneVerificationCode = needPhoneVerificationCode;
    }
    /**
     * Sits next to needPhoneVerificationCode only by placement; no code here links the two values.
     */
    public int getNeedPhoneCodeSec() {
        return needPhoneCodeSec;
    }
    public void setNeedPhoneCodeSec(int needPhoneCodeSec) {
        this.needPhoneCodeSec = needPhoneCodeSec;
    }
	
}
