/*
 * Receives the WeChat friend-pay result broadcast registered by WeiXinPayUtil and reports it on
 * the counter activity. It maps the result code to a toast, unregisters itself, and closes the
 * activity only on success.
 */
package com.velralio.payment.paymethod.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.utils.PaymentUtil;

public class WeiXinSharePayReceiver extends BroadcastReceiver {
	private AbsPaymentCounterActivity paymentActivity;

	public WeiXinSharePayReceiver(AbsPaymentCounterActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast with no action would throw here.
		if (intent.getAction().equals("payment_share_pay_result_action")) {
			// A missing extra defaults to 0 and is therefore treated as success.
			int resultCode = intent.getIntExtra("share_pay_result_code", 0);
			String result;
			// -2 shows the cancel message, 0 shows the success message, and any other code shows
			// the failure message.
			switch (resultCode) {
			case -2:
				result = paymentActivity.getString(R.string.payment_weinxin_share_pay_result_cancel);
				break;
			case 0:
				result = paymentActivity.getString(R.string.payment_weinxin_share_pay_result_success);
				break;
			default:
				result = paymentActivity.getString(R.string.payment_weinxin_share_pay_result_fail);
			}
			PaymentUtil.showToast(paymentActivity, result, true);
			// 注销接收器
			WeiXinPayUtil.unRegistWeiXinSharePayReceiver(paymentActivity);
			// 分享支付成功，关闭页面
			if (resultCode == 0) {
				// On success the activity finishes with result code 0 and no data; on other codes
				// it stays open.
				paymentActivity.setResult(0, null);
				paymentActivity.finish();
			}
		}
	}

}
