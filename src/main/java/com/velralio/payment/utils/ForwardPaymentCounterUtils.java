/*
 * Singleton that starts a third-party payment straight from a product code. forwardPaymentLogic
 * maps the code to a pay-method constant and stores it and the counter pay type on the
 * PaymentDataBus. It then gives that bus to a new ThirdPayFacade and passes it the selected
 * method, so the facade reads the values just set. A null or empty code does nothing at all.
 */
package com.velralio.payment.utils;

import android.text.TextUtils;

import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.extraction.state.PayMethodType;

/**
 * 说明:： 三方快捷支付收银口处理抽离 除支付以外的其他逻辑暂不考虑
 */
public class ForwardPaymentCounterUtils {

	private static final String TAG = "ForwardPaymentCounterUt";

	private ForwardPaymentCounterUtils() {

	}

	/**
	 * The holder class is initialised on the first call, so the instance is created lazily, and
	 * the JVM's class initialisation makes the creation thread-safe.
	 */
	public static ForwardPaymentCounterUtils getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 单例对象持有类
	 * 
	 */
	private static class SingletonHolder {

		static final ForwardPaymentCounterUtils INSTANCE = new ForwardPaymentCounterUtils();
	}

	/**
	 * 根据产品编码设置支付方式并直接发起三方支付
	 */
	public void forwardPaymentLogic(int counterPayType, String extraCode,
			AbsPaymentCounterActivity activity, PaymentDataBus bus,
			PaymentSortInfo selectedMethod) {
		if (!TextUtils.isEmpty(extraCode)) {
			// A code other than 4222 or 4201 stores -1 as the pay method, yet the facade is still
			// invoked.
			bus.setPayMethod(getCurrentPaymentMethodType(extraCode));
			bus.setCounterPayType(counterPayType);
			ThirdPayFacade thirdPayFacade = new ThirdPayFacade(activity);
			thirdPayFacade.setPaymentDataBus(bus);
			thirdPayFacade.onPayMethodItemClick(selectedMethod);
		}
	}

	@SuppressWarnings("unused")
	private PayMethodType getMethodBeanPayType(String extraCode) {
		// Same code mapping as getCurrentPaymentMethodType, but it yields the enum value, and null
		// for any other or unparsable code.
		PayMethodType type = null;
		try {
			if (4222 == Integer.parseInt(extraCode)) {
				type = PayMethodType.WEIXIN;
			} else if (4201 == Integer.parseInt(extraCode)) {
				type = PayMethodType.ALIPAY;
			}
		} catch (Exception e) {
			PaymentLogWriter.logException(TAG, e.toString(), e);
		}
		return type;
	}

	/**
	 * 4222 maps to PAYMETHOD_WEIXIN and 4201 to PAYMETHOD_ALIPAY; anything else, or a parse failure
	 * (which is logged), gives -1.
	 */
	private int getCurrentPaymentMethodType(String extraCode) {
		int result = -1;        
		try {
			if (4222 == Integer.parseInt(extraCode)) {
				result = PaymentConstants.PAYMETHOD_WEIXIN;
			} else if (4201 == Integer.parseInt(extraCode)) {
				result = PaymentConstants.PAYMETHOD_ALIPAY;
			}
		} catch (Exception e) {
			PaymentLogWriter.logException(TAG, e.toString(), e);
		}
		return result;
	}

}
