/*
 * Robolectric tests of the hotel collect-info page, which gathers an international card for a
 * guarantee payment. The page lists the card brands given in the intent's supportPayModeInfo JSON.
 * Choosing a brand starts the card page, which has the server check the number against that brand
 * and then hands the card back. The page then checks name, CVC and expiry on the device before it
 * sends payment/collectionInfoPay. A zero amount is refused with an alert whose positive button
 * cancels the page.
 */
package com.velralio.payment;

import static com.velralio.payment.PaymentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.payment.collectinfo.AbsPaymentCollectInfoActivity;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.PaymentActions;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentCollectInfoTest {

	/**
	 * A new server for each test, so answer counts start from zero.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Two brands give two list rows. Visa's bank code 251019 is what later goes out as cardCode
	 * and cardType.
	 */
	private static Intent collectIntent(double total) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleHotelCollectInfoActivity.class);
		intent.putExtra("orderId", ORDER);
		intent.putExtra("prodDescription", "担保金额将在入住后退还");
		intent.putExtra("totalPrice", total);
		intent.putExtra("notifyUrl", "http://notify.example/hotel");
		intent.putExtra("supportPayModeInfo", "[{\"bankcode\":\"251019\",\"bankDesc\":\"Visa\",\"cardDesc\":\"维萨卡\"},"
				+ "{\"bankcode\":\"251020\",\"bankDesc\":\"MasterCard\",\"cardDesc\":\"万事达卡\"}]");
		return intent;
	}

	@Test
	public void internationalCardIsCheckedAndItsFieldsHandedOnToPay() {
		SampleHotelCollectInfoActivity page = start(SampleHotelCollectInfoActivity.class, collectIntent(520));
		// The total is shown with the ￥ sign, a space and two decimals.
		assertEquals("￥ 520.00", text(page, R.id.payment_ci_totalprice));
		assertEquals("担保金额将在入住后退还", text(page, R.id.payment_ci_description));
		ListView brands = (ListView) page.findViewById(R.id.payment_ci_paymethod_list);
		assertEquals(2, brands.getAdapter().getCount());
		// The pay button stays hidden until a card has been chosen.
		assertFalse(visible(page, R.id.payment_counter_next));

		// Row 0 is the first brand in supportPayModeInfo, Visa.
		brands.performItemClick(null, 0, 0); // Visa
		ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(AbsPaymentCollectInfoActivity.ACTIVITY_ADD_NEW_CARD, started.requestCode);
		AddNewBankCardActivity card = start(AddNewBankCardActivity.class, started.intent);
		type(card, R.id.payment_card_number, "5500000000000004");
		click(card, R.id.payment_card_number_next);
		waitForAnswers(server, "payment/eanBankCardCheck", 1);
		// A number of another brand is refused for Visa, while 4000000000000002 passes, and the
		// card page then finishes on its own.
		assertEquals("卡号与所选卡种不符", latestAlertMessage());
		type(card, R.id.payment_card_number, "4000000000000002");
		click(card, R.id.payment_card_number_next);
		waitForAnswers(server, "payment/eanBankCardCheck", 2);
		assertEquals("251019", server.last("payment/eanBankCardCheck").json().getString("cardCode"));
		assertTrue(card.isFinishing());
		deliver(page, started, card);

		assertTrue(visible(page, R.id.payment_counter_next));
		// After the result comes back, the number is shown in groups of four digits with a
		// trailing space.
		assertEquals("4000 0000 0000 0002 ", text(page, R.id.payment_ci_card_number));
		type(page, R.id.payment_ci_first_name, "张");
		type(page, R.id.payment_ci_sur_name, "ZHANG");
		click(page, R.id.payment_counter_next);
		// With 张 as the first name the name check fails, and SAN with ZHANG passes.
		assertEquals(page.getString(R.string.payment_ci_name_error), latestAlertMessage());
		type(page, R.id.payment_ci_first_name, "SAN");
		type(page, R.id.payment_ci_cvc, "12");
		click(page, R.id.payment_counter_next);
		// A two-digit CVC is refused and three digits pass.
		assertEquals(page.getString(R.string.payment_card_cvv_error), latestAlertMessage());
		type(page, R.id.payment_ci_cvc, "123");
		type(page, R.id.payment_ci_expiration, "01/20");
		click(page, R.id.payment_counter_next);
		// An expiry of 01/20 is refused and 12/30 passes.
		assertEquals(page.getString(R.string.payment_card_expire_error), latestAlertMessage());
		type(page, R.id.payment_ci_expiration, "12/30");
		click(page, R.id.payment_counter_next);
		waitForAnswers(server, "payment/collectionInfoPay", 1);

		JSONObject pay = server.last("payment/collectionInfoPay").json();
		// The cardholder is built as first name then surname, and the card number is sent without
		// the display spaces.
		assertEquals("SAN ZHANG", pay.getString("cardholder"));
		assertEquals("4000000000000002", pay.getString("cardNumber"));
		assertEquals("251019", pay.getString("cardType"));
		assertEquals("12/30", pay.getString("expiration"));
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertTrue(PaymentActions.paid(TRADE_NO));
	}

	@Test
	public void aZeroAmountIsRefusedAndHandsCanceled() {
		SampleHotelCollectInfoActivity page = start(SampleHotelCollectInfoActivity.class, collectIntent(0));
		// The alert appears as soon as the page starts, with no click needed.
		assertEquals(page.getString(R.string.payment_booking_payamount_empty), latestAlertMessage());
		// The positive button of the latest dialog finishes the page with RESULT_CANCELED.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
	}
}
