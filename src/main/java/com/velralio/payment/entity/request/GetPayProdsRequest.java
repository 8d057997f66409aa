/*
 * Payment product lookup request with public fields and a toString that lists every field.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetPayProdsRequest extends RequestOption {

	// 渠道编号
	public int channelType;
	/**
	 * 业务类型:1 C端 2 T端
	 */
	public int bizType;

	public long cardNo;

	public String accessToken;

	public int language;

	/**
	 * 商品类型
	 */
	public int productId;

	// 输入参数
	public String orderId;

	// 订单价格
	public double orderAmount;

	public String tradeToken;

	// 代理ID 1、拆单用 显示不同的APPID 2、同一笔交易多个订单合并支付
	public String proxyId;

	@Override
	public String toString() {
		// The text is built by concatenation and the String fields are wrapped in quotes. A null
		// String prints as the word null inside the quotes, so an unset orderId shows as
		// orderId='null'.
		return "GetPayProdsRequest{" + "channelType=" + channelType
				+ ", bizType=" + bizType + ", cardNo=" + cardNo
				+ ", accessToken='" + accessToken + '\'' + ", language="
				+ language + ", productId=" + productId + ", orderId='"
				+ orderId + '\'' + ", orderAmount=" + orderAmount
				+ ", tradeToken='" + tradeToken + '\'' + ", proxyId='"
				+ proxyId + '\'' + '}';
	}
}
