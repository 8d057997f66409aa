/*
 * Checks QQ availability for payment through the QQ open-pay SDK. Each call builds its own
 * IOpenApi from PaymentConfig.QQ_APPID, and both methods return false when
 * PaymentUtil.isEmptyString rejects that instance.
 */
package com.velralio.payment.paymethod.qqpay;

import android.content.Context;

import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.PaymentUtil;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

public class QQClientPayUtil {

	/**
	 * 根据SDK来进行判断MQQ是否安装
	 */
	public static boolean isMqqInstalled(Context context) {
		IOpenApi openApi = OpenApiFactory.getInstance(context, PaymentConfig.QQ_APPID);
		if (PaymentUtil.isEmptyString(openApi)) {
			return false;
		} else {
			return openApi.isMobileQQInstalled();
		}
	}

	/**
	 * 判断手机QQ是否支持支付
	 */
	public static boolean isMqqSupportPay(Context context) {
		IOpenApi openApi = OpenApiFactory.getInstance(context, PaymentConfig.QQ_APPID);
		if (PaymentUtil.isEmptyString(openApi)) {
			return false;
		} else {
			// Asks the SDK specifically about support for the "pay" API, not just whether QQ is
			// installed.
			return openApi.isMobileQQSupportApi("pay");
		}
	}

}
