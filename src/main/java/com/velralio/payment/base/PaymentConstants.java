/*
 * Holds the static payment values: debug flag, channel and language codes, pay method and product
 * codes, the RMB currency code and the result key read by the business side.
 */
package com.velralio.payment.base;

import com.velralio.payment.PaymentConfig;

/**
 * 支付常量
 */
public class PaymentConstants {

	/**
	 * Not final, so this copy of the config flag can be reassigned at runtime without changing
	 * PaymentConfig.DEBUG.
	 */
	public static boolean DEBUG = PaymentConfig.DEBUG;

	// Countly 事件扩展信息的key
	public static final String SPOT_ETINF = "etinf";

	// 渠道：1000 官网
	public static final int CHANNEL_TYPE = 1000;

	// 语言：0 中文
	public static final int LANGUAGE = 0;

	public static final String QQ_APPID = PaymentConfig.QQ_APPID;

	/**
	 * Built at class load as "qwallet" followed by the QQ app id.
	 */
	public static final String QQ_CLIENT_PAY_CALLBACK_SCHEME = "qwallet" + QQ_APPID;

	// 支付方式，与ForwardPaymentCounterUtils中的支付宝(2)区分
	public static final int PAYMETHOD_ALIPAY = 2;
	public static final int PAYMETHOD_WEIXIN = 3;
	public static final int PAYMETHOD_QQ = 4;
	public static final int PAYMETHOD_WXSHARE = 5;

	// 支付产品编号
	public static final String PRODUCT_CODE_WEIXIN = "4222";
	public static final String PRODUCT_CODE_ALIPAY = "4201";
	public static final String PRODUCT_CODE_QQ = "4223";
	public static final String PRODUCT_CODE_WXSHARE = "4224";
	public static final String PRODUCT_CODE_DEBIT = "4102";

	// 币种：人民币
	public static final int CURRENCY_RMB = 4601;

	// 支付结果回传给业务线的key
	public static final String BUNDLE_KEY_PAY_SUCCESS = "bundlekey_pay_success";
}
