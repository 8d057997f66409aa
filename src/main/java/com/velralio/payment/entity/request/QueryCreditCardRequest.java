/*
 * Saved credit card query keyed by a String cardNo. channelId starts at 1000, so a caller that
 * never sets it sends that value.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * QueryCreditCardRequest
 * 查询信用卡
 */
public class QueryCreditCardRequest extends RequestOption {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 用户key(目前支付是用cardno)
	 */
	public String cardNo = null; 
	
	/**
	 * 渠道编号(目前固定送1000即可)
	 */
	public int channelId = 1000;
}
