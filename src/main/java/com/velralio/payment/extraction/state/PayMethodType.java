/*
 * Lists the payment options and card brands to tell apart, and maps each one to display data.
 * getTypeInfo builds a new HashMap on each call with a "resourceId" drawable entry; wallet and
 * new-card options also get a "name" label.
 */
package com.velralio.payment.extraction.state;

import com.velralio.android.payment.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: PayMethodType.java
 * @Description: 快速支付方式
 */
public enum PayMethodType implements Serializable {
	WEIXIN, // 微信支付
	ALIPAY, // 支付宝支付
	CREDIT, // 信用卡
	DEBIT, // 借记卡
	BANKCARD, // 银行卡
	WXSHAREPAY, // 微信代付
	QQPAY,//QQ支付
	CMBPAY,//招商 银行
	REAPALPAY, // 融宝支付

	/**
	 * The card-brand constants below get only an icon in getTypeInfo and no "name" entry, so
	 * reading "name" for them returns null.
	 */
	AE, // 美国运通卡
	DINERS, // 大莱卡
	DISCOVER, // 探索卡
	JCB, // 日本信用卡
	MASTER, // 万事达
	UNIONPAY, // 银联
	VISA, // 维萨卡 
	DEFAULTBANK;// 默认大图标
	

	private static final long serialVersionUID = 1234567890L;

	public Map<String, Object> getTypeInfo() {
		// A fresh map is built on each call, so a caller may change it without affecting later
		// results.
		Map<String, Object> typeInfo = new HashMap<String, Object>();
		switch (this) {
		case WEIXIN:
			typeInfo.put("name", "微信支付");
			typeInfo.put("resourceId", R.drawable.payment_pay_weixin);
			break;
		case ALIPAY:
			typeInfo.put("name", "支付宝支付");
			typeInfo.put("resourceId", R.drawable.payment_pay_ali_client);
			break;
		case CREDIT:
		// CREDIT and DEBIT share one label and icon.
		case DEBIT:
			typeInfo.put("name", "新增银行卡支付");
			typeInfo.put("resourceId", R.drawable.payment_pay_credit_card);
			break;
		case WXSHAREPAY:
			typeInfo.put("name", "微信朋友代付");
			typeInfo.put("resourceId", R.drawable.payment_share_pay);
			break;
		case QQPAY:
			typeInfo.put("name", "QQ钱包支付");
			typeInfo.put("resourceId", R.drawable.payment_qq_pay);
			break;
		case CMBPAY:
			typeInfo.put("name", "一网通支付");
			typeInfo.put("resourceId", R.drawable.payment_bank_zhaoshang);
			break;
		case REAPALPAY:
			typeInfo.put("name", "Face Pay");
			typeInfo.put("resourceId", R.drawable.payment_pay_reapalpay);
			break;
		case AE:
			typeInfo.put("resourceId", R.drawable.payment_aexp);
			break;
		case DINERS:
			typeInfo.put("resourceId", R.drawable.payment_diners);
			break;
		case DISCOVER:
			typeInfo.put("resourceId", R.drawable.payment_discover);
			break;
		case JCB:
			typeInfo.put("resourceId", R.drawable.payment_jcb);
			break;
		case MASTER:
			typeInfo.put("resourceId", R.drawable.payment_mastercard);
			break;
		case UNIONPAY:
			typeInfo.put("resourceId", R.drawable.payment_unionpay);
			break;
		case VISA:
			typeInfo.put("resourceId", R.drawable.payment_visa);
			break;
		// BANKCARD and DEFAULTBANK have no case of their own and land here, so they get the
		// default bank icon and no name.
		default:
			typeInfo.put("resourceId", R.drawable.payment_ci_defaultbank);
			break;
		}
		return typeInfo;
	}
}
