/*
 * Mirrors PaymentProductAttribute with public fields and no methods, so values are set and read
 * directly; yes/no settings are ints, the fee rate is a double and validResult is an extra int.
 * PaymentProductAttribute.attrV2Entity2V1 copies it field by field into that class.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支付产品属性
 */
public class PaymentProductAttributeV2  implements Serializable {

	/**
	 * A fixed id keeps Java serialization from computing one from the class shape, so streams stay
	 * readable after compatible edits such as adding a field, which then reads as its default.
	 */
	private static final long serialVersionUID = 1L;
	/**
     *  支付方式Id
     */
    public int paymentProductId;
    
    /**
     *  支付类型Id
     */
    public int paymentTypeId;
    
    /**
     * 支付产品标签Id
     */
    public int paymentTagsId;

    /**
     * 支付产品码
     */
    public String productCode;

    /**
     * 支付产品子码
     */
    public String productSubCode;

    /**
     * 是否国际卡
     * 1：表示是国际卡，0:表示不是国际卡
     */
    public int isOutCard;

    /**
     * 渠道商手续费(0.0125)
     * 如：1%，则存为0.01
     */
    public double bankServiceRate;

    /**
     * 是否需要填CVV号(0:不需要, 1:需要)
     */
    public int isNeedCvv;

    /**
     * 是否需要证件号码
     */
    public int isNeedCertificateNo;

    /**
     * 是否需要持卡人姓名
     */
    public int isNeedCardholders;

    /**
     * 是否需要填写信用卡有效期
     */
    public int isNeedExpiredate;

    /**
     * 是否需要支付密码
     */
    public int isNeedPaymentPassword;

    /**
     * 是否需要持卡人手机号
     */
    public int isNeedCardholdersPhone;

    /**
     * 是否支持CA(美国运通卡)
     */
    public int isSupportCa;

    /**
     * 是否支持优惠券
     */
    public int isSupportCoupon;

    /**
     * 是否支持积分
     */
    public int isSupportPoint;
    
    /**
     * 是否需要外联获取银行卡信息外联获取银行卡信息
     */
    public int isCollectItercardInfo;
    
    /**
     * 填写短信验证版定义
     */
    public int isNeedPhoneVerificationCode;
    
    /**
     * CFT 控制字段
     * */
    public int validResult;
    
    /**
     * 组合支付第二阶段填写短信验证版定义
     */
    public int isNeedPhoneCodeSec;

}
