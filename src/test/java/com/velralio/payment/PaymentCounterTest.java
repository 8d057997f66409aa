package com.velralio.payment;

import static com.velralio.payment.PaymentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.payment.entity.PaymentSortInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentCounterTest {

	private StandInServer server;

	@Before
	public void setUp() {
		// The server URL is set before any page starts, so every request the counter sends reaches
		// this server.
		server = startServer();
		login(180001);
	}

	@After
	public void tearDown() {
		// Setting the user client back to null keeps this member from leaking into later test
		// classes.
		login(0);
		server.stop();
	}

	private SampleHotelPaymentCounterActivity openCounter() {
		// This is fifteen minutes plus 500 ms, or 900500 ms in all. The display shows whole
		// seconds, so it reads 15:00, and the extra half second absorbs the few milliseconds that
		// pass before the first draw.
		return openCounter(15 * 60 * 1000L + 500);
	}

	private SampleHotelPaymentCounterActivity openCounter(long countdownMillis) {
		Intent intent = orderIntent(ORDER, TRADE_NO, 520);
		intent.putExtra("bundle_key_4_countdown_time", countdownMillis);
		SampleHotelPaymentCounterActivity counter = start(SampleHotelPaymentCounterActivity.class, intent);
		// Returns only after the answer has arrived and no loading dialog is showing, so the
		// method list is already filled when callers check it.
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 1);
		return counter;
	}

	@Test
	public void counterShowsAmountCountdownOrderDetailAndTheServersPayMethods() {
		SampleHotelPaymentCounterActivity counter = openCounter();

		// The total of 520 is shown with the currency sign, a space and two decimals.
		assertEquals("￥ 520.00", text(counter, R.id.payment_counter_totalprice));
		assertTrue(text(counter, R.id.ca_proAmount).endsWith("520.00"));
		// The minute digits show 1 and 5 and the seconds digit shows 0, which is 15:00 from the
		// 900500 ms passed in.
		assertTrue(visible(counter, R.id.ll_count_down_info));
		assertEquals("1", text(counter, R.id.tv_tens_minute));
		assertEquals("5", text(counter, R.id.tv_units_minute));
		assertEquals("0", text(counter, R.id.tv_units_second));

		// the order sent decides the products; the member's saved card comes first
		assertEquals(ORDER, server.last("payment/getPayProdsByOrderIdV2").json().getString("orderId"));
		ListView methods = (ListView) counter.findViewById(R.id.payment_paymethod_list);
		// Only the first methods appear on the counter; the visible more link means further
		// methods wait in the pop-up.
		assertEquals(3, methods.getAdapter().getCount());
		assertEquals("示例银行储蓄卡", ((PaymentSortInfo) methods.getAdapter().getItem(0)).productNameCn);
		assertEquals("微信支付", ((PaymentSortInfo) methods.getAdapter().getItem(2)).productNameCn);
		assertTrue(visible(counter, R.id.payment_more_paymethod));
		assertTrue(counter.findViewById(R.id.payment_counter_next).isEnabled());

		// a refreshed token with sub-orders shows the order detail
		counter.resolveGetTokenData(JSON.parseObject("{\"tradeNo\":\"" + TRADE_NO + "\",\"subOrderList\":["
				+ "{\"subOrderType\":1,\"subOrderNo\":\"S1\",\"subOrderAmount\":480,\"subOrderTitle\":\"酒店房费\"},"
				+ "{\"subOrderType\":2,\"subOrderNo\":\"S2\",\"subOrderAmount\":40,\"subOrderTitle\":\"保险\"}]}"));
		// The sub-order list turns on the detail row, and tapping it opens the list below.
		assertTrue(visible(counter, R.id.payment_detail_ll));
		click(counter, R.id.payment_detail_ll);
		ListView detail = (ListView) counter.findViewById(R.id.payment_detail_list_view);
		assertTrue(visible(counter, R.id.payment_detail_list_view_rel));
		assertEquals(3, detail.getAdapter().getCount()); // header + two sub-orders
		// Waits for a second answer to the pay-products request, so that request finishes before
		// tearDown stops the server.
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 2);
	}

	@Test
	public void morePayMethodsPopupListsTheRestAndHandsTheChoiceBack() {
		SampleHotelPaymentCounterActivity counter = openCounter();
		click(counter, R.id.payment_more_paymethod);
		// Robolectric records the latest pop-up window shown by the application; this is how the
		// test reaches it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals(counter.getString(R.string.payment_choose_paymethod),
				((TextView) popup.getContentView().findViewById(R.id.payment_popup_paymethods_title)).getText().toString());
		ListView more = (ListView) popup.getContentView().findViewById(R.id.payment_popup_paymethods_container);
		assertEquals(3, more.getAdapter().getCount()); // the methods after defaultDisplayCount
		assertEquals("支付宝支付", ((PaymentSortInfo) more.getAdapter().getItem(0)).productNameCn);

		// Picking Alipay, the pop-up's first row, closes the pop-up and appends it to the counter
		// list as a fourth row, checked at position 3.
		more.performItemClick(null, 0, 0);
		assertFalse(popup.isShowing());
		ListView methods = (ListView) counter.findViewById(R.id.payment_paymethod_list);
		assertEquals(4, methods.getAdapter().getCount());
		assertEquals(3, methods.getCheckedItemPosition());
		click(counter, R.id.payment_counter_next); // pays with the chosen method
		// No Alipay client exists on the Robolectric device, so paying with the chosen method ends
		// in the not-installed alert.
		assertEquals(counter.getString(R.string.payment_alipay_not_installed), latestAlertMessage());
	}

	@Test
	public void countdownTicksEachSecondAndStopsAtZero() {
		// 2500 ms shows 2 seconds, so partial seconds are dropped. Each one-second idle of the
		// main looper then lowers the display by one.
		SampleHotelPaymentCounterActivity counter = openCounter(2500);
		assertEquals("2", text(counter, R.id.tv_units_second));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1", text(counter, R.id.tv_units_second));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("0", text(counter, R.id.tv_units_second));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // no tick after the end
		// All four digits read 0 once the time has run out.
		assertEquals("0000", text(counter, R.id.tv_tens_minute) + text(counter, R.id.tv_units_minute)
				+ text(counter, R.id.tv_tens_second) + text(counter, R.id.tv_units_second));
	}

	@Test
	public void backAsksFirstThenHandsCanceledWithTheBackFlag() {
		SampleHotelPaymentCounterActivity counter = openCounter();
		// The first back press only asks; the page stays open behind the alert.
		counter.onBackPressed();
		assertFalse(counter.isFinishing());
		assertEquals(counter.getString(R.string.payment_pay_fillin_order_back), latestAlertMessage());

		press(DialogInterface.BUTTON_NEGATIVE); // continue paying
		assertFalse(counter.isFinishing());

		// A second back press brings the alert back, and the positive button confirms leaving.
		counter.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(counter.isFinishing());
		// Leaving this way yields RESULT_CANCELED plus the back flag, which the calling page reads
		// in onActivityResult.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(counter).getResultCode());
		assertTrue(shadowOf(counter).getResultIntent().getBooleanExtra("bundlekey_pay_back_forward_key", false));
	}
}
