/*
 * Static helpers that describe a pay method: getPayMethodType classifies a PaymentSortInfo, and
 * the name and description getters build list text from it, falling back to the type's info map.
 * The rest send page analytics, format the cash balance and forward a margin change.
 */
package com.velralio.payment.extraction.state;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;

/**
 * 支付方式相关工具
 */
public class PayMethodUtil {

	/**
	 * 支付页信息打点
	 */
	public static void countlyInfo(String page, PaymentDataBus paymentDataBus) {
		if (paymentDataBus == null) {
			return;
		}
		// Order id, business type and total price travel as one JSON object under SPOT_ETINF, with
		// the page name used for both page arguments.
		JSONObject etinf = new JSONObject();
		etinf.put("orderid", paymentDataBus.getOrderId());
		etinf.put("businesstype", paymentDataBus.getBizType());
		etinf.put("amount", paymentDataBus.getTotalPrice());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(PaymentConstants.SPOT_ETINF, etinf);
		PaymentCountlyUtils.sendPageInfo(page, page, params);
	}

	/**
	 * 现金账户余额文字
	 */
	public static String setCAbalance(double balance, boolean open) {
		String amount = PaymentUtil.doubleFormat(balance) + "元";
		// When the account is selected the formatted amount gets the 已选用 prefix; otherwise the
		// bare amount with 元 is returned.
		return open ? "已选用 " + amount : amount;
	}

	public static void setViewMarginTop(View view, int marginDP) {
		CollectInfoUtil.setViewMarginTop(view, marginDP);
	}

	/**
	 * 根据支付产品编号判断支付方式
	 */
	public static PayMethodType getPayMethodType(PaymentSortInfo info) {
		// Any item carrying bank card info is BANKCARD regardless of its product code.
		if (info.paymentSortBankCardInfo != null) {
			return PayMethodType.BANKCARD;
		}
		String code = info.productCode;
		if (PaymentConstants.PRODUCT_CODE_WEIXIN.equals(code)) {
			return PayMethodType.WEIXIN;
		} else if (PaymentConstants.PRODUCT_CODE_ALIPAY.equals(code)) {
			return PayMethodType.ALIPAY;
		} else if (PaymentConstants.PRODUCT_CODE_QQ.equals(code)) {
			return PayMethodType.QQPAY;
		} else if (PaymentConstants.PRODUCT_CODE_WXSHARE.equals(code)) {
			return PayMethodType.WXSHAREPAY;
		} else if (PaymentConstants.PRODUCT_CODE_DEBIT.equals(code)) {
			return PayMethodType.DEBIT;
		}
		// A code matched by none of the checks above is treated as CREDIT.
		return PayMethodType.CREDIT;
	}

	public static String getPayMethodName(PaymentSortInfo info) {
		if (!PaymentUtil.isEmptyString(info.productNameCn)) {
			return info.productNameCn;
		}
		if (!PaymentUtil.isEmptyString(info.name)) {
			return info.name;
		}
		// Fallback order is productNameCn, then name, then the type's "name" entry, then an empty
		// string.
		Object name = getPayMethodType(info).getTypeInfo().get("name");
		return name == null ? "" : name.toString();
	}

	public static String getPayMethodDesc(PaymentSortInfo info) {
		PaymentSortBankCardInfo card = info.paymentSortBankCardInfo;
		if (card != null) {
			// Bank card items read as holder plus 尾号 and the last four digits, dropping the holder
			// and its space when null; other items show promotionNotesCN or an empty string.
			String holder = card.bankCardHolder == null ? "" : card.bankCardHolder + " ";
			return holder + "尾号" + card.bankCardLast4num;
		}
		return info.promotionNotesCN == null ? "" : info.promotionNotesCN;
	}
}
