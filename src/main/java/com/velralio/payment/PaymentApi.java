/*
 * Payment endpoints, each pairing an enum constant with the method name sent on the wire; for
 * example, payment_pay sends pay.
 */
package com.velralio.payment;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 支付接口。地址可通过 setUrl 改指（见 com.dp.android.elong.Utils.setServerURL）。
 */
public enum PaymentApi implements IHusky {
	getBankCardTypeList("getBankCardTypeList"),
	getPayProdsByOrderIdV2("getPayProdsByOrderIdV2"),
	getCaAmountByBizType("getCaAmountByBizType"),
	getPointConfigs("getPointConfigs"),
	verifyCashAccountPwd("verifyCashAccountPwd"),
	payment_pay("pay"),
	getPayStatus("getPayStatus"),
	payment_CreditCardValidation("creditCardValidation"),
	ValidCreditCardLastFourNumV2Req("validCreditCardLastFourNumV2"),
	quickpay_getmsgcode("quickPayGetMsgCode"),
	quickpay_pay("quickPay"),
	eanBankCardCheck("eanBankCardCheck"),
	collection_info_pay("collectionInfoPay"),
	payment_trustfreeze("trustFreeze"),
	getSimpleOrderInfo("getSimpleOrderInfo"),
	;

	public static final String DEFAULT_URL = "http://mobile-api.example/payment/";

	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	PaymentApi(String name) {
		this.name = name;
		// Every constant starts with the default URL, the JAVA_POST_BODY request type and queue
		// level 1.
		this.url = DEFAULT_URL;
		this.type = ReqType.JAVA_POST_BODY;
		this.queneLev = 1;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}
}
