package com.velralio.payment;

/**
 * README example of a library caller: a business line's counter only says which business it is. The business
 * page starts it for a result with the order's extras:
 *
 * <pre>
 * Intent intent = new Intent(activity, SampleHotelPaymentCounterActivity.class);
 * intent.putExtra("orderId", orderId);
 * intent.putExtra("totalPrice", 520.00);
 * intent.putExtra("tradeToken", tradeNo);
 * intent.putExtra("notifyUrl", notifyUrl);
 * intent.putExtra("bundle_key_4_countdown_time", 15 * 60 * 1000L);
 * activity.startActivityForResult(intent, REQUEST_PAY);
 * // onActivityResult: RESULT_OK + "bundlekey_pay_success" when paid;
 * // RESULT_CANCELED + "bundlekey_pay_back_forward_key" when the user left the counter.
 * </pre>
 */
public class SampleHotelPaymentCounterActivity extends AbsPaymentCounterActivity {

	@Override
	protected void setBizType() {
		bizType = 1002;
	}
}
