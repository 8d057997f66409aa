/*
 * Shows the cash account explanation text as an info message on the given activity.
 */
package com.velralio.payment.dialogutil;

import android.app.Activity;

import com.velralio.android.payment.R;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 支付页说明对话框
 */
public class PaymentDialogUtil {

	/**
	 * 现金账户说明
	 */
	public static void showPaymentDialog(Activity activity) {
		// Nothing is shown for a null activity or one that is finishing.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		PaymentUtil.showInfo(activity, activity.getString(R.string.payment_ca_explain));
	}
}
