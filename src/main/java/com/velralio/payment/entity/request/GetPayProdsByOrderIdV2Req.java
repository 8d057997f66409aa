/*
 * Payment product lookup by order id, with channel, business and language codes. The amount is a
 * BigDecimal, so decimal values stay exact.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.math.BigDecimal;

public class GetPayProdsByOrderIdV2Req extends RequestOption {

	// 渠道,必填 1000官网/非1000海外/2000艺龙
	public int channelType;
	// 业务类型:1 订单支付、2微预订
	public int bizType;
	// 语言 0:中
	public int language;
	// 如果有为登陆的会员卡号,若校验不为空,若错误，返回正常的
	public long cardNo;

	// 输入参数
	public String orderId;
	public String proxyId;
	public String tradeToken;
	public BigDecimal orderAmount;
	/**
	 * orderType stays 0 unless the caller sets it; PayRequest defaults the same field to 1.
	 */
	public int orderType = 0;
}
