/*
 * Save credit card request with public fields. The String fields start as null and channelId
 * starts at 1000. certificateType is an int left at 0 when unset, which its note lists as unknown.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * SaveCreditCardNewRequest
 * 保存信用卡
 */
public class SaveCreditCardNewRequest extends RequestOption {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 用户key(目前支付是用cardno)
	 */
	public String cardNo = null; 
	
	/**
	 * 渠道编号(目前固定送1000即可)
	 */
	public int channelId = 1000;
	
	/**
	 * 银行卡号
	 */
	public String bankCardNo = null;

	/**
	 * 持卡人姓名
	 */
	public String bankCardHolder = null;

	/**
	 * 格式：yyyyMM，比如2013年2月过期，有效期为201302
	 */
	public String bankCardValidDate = null;

	/**
	 * 卡类型，0表示未知，1表示身份证，2表示港澳通行证，3表示军官证，4表示返乡证，5表示港澳通行证
	 */
	public int certificateType;

	/**
	 * 会员提供的证件号
	 */
	public String certificateNo = null;
}
