/*
 * Process-wide switches for the payment code, kept in public static fields that any caller can
 * change at runtime.
 */
package com.velralio.payment;

/**
 * 支付库运行配置
 */
public class PaymentConfig {

	// 调试开关
	public static boolean DEBUG = false;

	// 现金账户、积分等需要登录账户才能使用
	public static boolean LOGIN_ACCOUNT_TO_PAY = true;

	// QQ钱包AppId，与PaymentConstants.QQ_APPID为同一个值
	public static String QQ_APPID = "100000000";

	// 支付页MVT版本标记
	private static int paymentMvtFlag = 1;

	public static void setPaymentMvtFlag(int flag) {
		paymentMvtFlag = flag;
	}
}
