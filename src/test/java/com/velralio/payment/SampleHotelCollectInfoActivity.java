package com.velralio.payment;

import com.velralio.payment.collectinfo.AbsPaymentCollectInfoActivity;

/**
 * A business line's international-card (collect-info) counter, started for a result with the order's
 * extras (orderId, prodDescription, totalPrice, notifyUrl, supportPayModeInfo).
 */
public class SampleHotelCollectInfoActivity extends AbsPaymentCollectInfoActivity {

	@Override
	protected void setBizType() {
		bizType = 1002;
	}
}
