package com.velralio.payment;

import static com.velralio.payment.PaymentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.velralio.android.payment.R;
import com.velralio.payment.paymethod.qqpay.QQClientPayActivity;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentThirdPartyTest {

	private StandInServer server;

	@Before
	public void setUp() {
		server = startServer();
		login(180001);
	}

	@After
	public void tearDown() {
		login(0);
		server.stop();
	}

	/** A counter that forwards straight to the method of the given product code (payType 1). */
	private SampleHotelPaymentCounterActivity forwardTo(String productCode) {
		Intent intent = orderIntent(ORDER, TRADE_NO, 520);
		intent.putExtra("payType", 1);
		intent.putExtra("productCodeKey", productCode);
		// Earlier requests are counted first because waitForAnswers counts answers across the
		// whole test. In the first test one counter has already been answered, so forwardTo waits
		// for 2 answers for 4201 and then 3 for 4223.
		long asked = server.received().stream().filter(c -> "payment/getPayProdsByOrderIdV2".equals(c.action)).count();
		SampleHotelPaymentCounterActivity counter = start(SampleHotelPaymentCounterActivity.class, intent);
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", asked + 1);
		return counter;
	}

	@Test
	public void weChatAlipayAndQqWalletEndAsNotInstalled() {
		SampleHotelPaymentCounterActivity counter = start(SampleHotelPaymentCounterActivity.class,
				orderIntent(ORDER, TRADE_NO, 520));
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 1);
		((ListView) counter.findViewById(R.id.payment_paymethod_list)).performItemClick(null, 2, 2); // 微信支付
		// Row 2 picked above is WeChat Pay. WeChat is not on the device, so next ends in the
		// WeChat not-installed alert.
		click(counter, R.id.payment_counter_next);
		assertEquals(counter.getString(R.string.payment_weixin_not_installed), latestAlertMessage());

		// Code 4201 ends in the Alipay alert and 4223 in the QQ one, and each counter stays open.
		counter = forwardTo("4201");
		assertEquals(counter.getString(R.string.payment_alipay_not_installed), latestAlertMessage());
		counter = forwardTo("4223");
		assertEquals(counter.getString(R.string.payment_qq_not_installed), latestAlertMessage());
		assertNull(server.last("payment/pay")); // nothing was ordered from a missing client
		assertFalse(counter.isFinishing());
	}

	@Test
	public void weChatFriendPayWithoutWeChatSaysNotInstalled() {
		// Code 4224 is the WeChat friend-pay method; without WeChat it stops at the not-installed
		// alert.
		SampleHotelPaymentCounterActivity counter = forwardTo("4224");
		assertEquals(counter.getString(R.string.payment_weixin_not_installed), latestAlertMessage());
		assertNull(counter.receiver); // no share went out, so no answer is awaited
		assertFalse(counter.isFinishing());
	}

	@Test
	public void weChatFriendPayIsOnlyClosedByASuccessfulShare() {
		// With WeChat's launch page installed the share goes out, and the counter registers a
		// receiver for its result.
		installWeChat();
		SampleHotelPaymentCounterActivity counter = forwardTo("4224");
		assertTrue(counter.receiver != null);
		// A result code of -2 leads to the cancel toast. The receiver is released and the counter
		// stays open, because only a successful share closes it.
		counter.sendBroadcast(new Intent("payment_share_pay_result_action").putExtra("share_pay_result_code", -2));
		// Idling the main looper delivers the broadcast to the receiver before the checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(counter.getString(R.string.payment_weinxin_share_pay_result_cancel), ShadowToast.getTextOfLatestToast());
		assertNull(counter.receiver);
		assertFalse(counter.isFinishing());
	}

	@Test
	public void qqWalletPageEndsUnpaid() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQClientPayActivity.class);
		// PaymentUrl carries the QQ pay parameters as a JSON object.
		intent.putExtra("PaymentUrl", "{\"appId\":\"100000000\",\"bargainorId\":\"1\",\"tokenId\":\"tk\",\"timeStamp\":1}");
		ActivityController<QQClientPayActivity> controller = Robolectric.buildActivity(QQClientPayActivity.class, intent).setup();
		assertFalse(controller.get().isFinishing());
		controller.pause().resume(); // back from QQ without an answer
		// Resuming with no response finishes the page with RESULT_CANCELED.
		assertTrue(controller.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());

		// A second page, started through the support helper, checks an explicit give-up response.
		QQClientPayActivity page = start(QQClientPayActivity.class, intent);
		PayResponse giveUp = new PayResponse();
		// A retCode of -1 leads to the give-up alert, and confirming that alert leaves the page
		// canceled.
		giveUp.retCode = -1;
		page.onOpenResponse(giveUp);
		assertEquals(page.getString(R.string.payment_qq_pay_giveup), latestAlertMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
	}
}
