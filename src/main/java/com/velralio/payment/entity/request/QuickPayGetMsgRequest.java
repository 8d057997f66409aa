/*
 * Request for a verification message in quick pay. It carries the member and card identity, the
 * holder, phone, order, trade, device, product codes, the amount and the expiry date in public
 * fields. cardHistoryId and bankCardType tie the request to a record from the card history query.
 * verifyCode is filled only on a later call, as its note says.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.Device;

public class QuickPayGetMsgRequest extends RequestOption {
	/**
	 * elongCardNo is a long here, while VerifyCreditCardReq and QuickPayVerifyCardRequest hold it
	 * as a String.
	 */
	public long elongCardNo;
	public String idNo;

	/**
	 * 当一笔订单同时支持多种支付方式（信用卡、快钱支付）时，调用改接口时，需传入需要使用的支付方式
	 */
	public String businessType;

	public long cardHistoryId;

	/**
	 * 银行卡掩码，用会员信用（银行）卡历史接口查询出来，必需的
	 */
	public String bankCardNo;

	/**
	 * 发送验证码手机号，必需的
	 */
	public String phoneNumber;

	/**
	 * 快钱接口返回码，请参考文档第三节，必需的
	 */
	public String companyCode;

	/**
	 * 银行卡类型，必需的，与会员信用（银行）卡历史接口中的返回银行卡历史对象中的BankcardType属性保持一致
	 */
	public int bankCardType;

	/**
	 * //银行卡持卡人，信用卡快钱支付时需要用到，必需的
	 */
	public String cardHolder;

	/**
	 * idType is an int that goes with the String idNo above. It defaults to zero when unset.
	 */
	public int idType;

	/**
	 * 快钱支付用接口所用到的订单编号
	 */
	public String orderId;

	/**
	 * 快钱支付接口所用到的支付交易号
	 */
	public String tradeNo;

	/**
	 * 设备信息，必需的
	 */
	public Device device;

	/**
	 * productCode and productSubCode have no notes and stay null unless the caller sets them.
	 */
	public String productCode;

	public String productSubCode;

	/**
	 * 支付总金额，必需的
	 */
	public double amt;

	/**
	 * 银行信用卡有效期，必需的
	 */
	public String expireDate;

	/**
	 * 如果验证码接口返回RequireBaseSmsVerify为true，请传入这两个字段
	 */
	public String verifyCode;

}
