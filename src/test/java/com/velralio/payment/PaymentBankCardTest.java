/*
 * Robolectric tests of the card page that the payment counter starts for a 520-yuan order of
 * member 180001. One test covers the saved-card path, where the SMS code is checked on the device
 * and then by the server. The other covers the new-card path, where the card number is validated
 * by the server and the form fields are checked on the device before any pay request.
 * assertCounterHandsSuccess relays the card result to the counter and checks both the counter's
 * pay-success result and the server's record of the trade.
 */
package com.velralio.payment;

import static com.velralio.payment.PaymentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.PaymentActions;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentBankCardTest {

	private StandInServer server;
	/**
	 * Built fresh in setUp and shared by the helpers and tests.
	 */
	private SampleHotelPaymentCounterActivity counter;

	@Before
	public void setUp() {
		server = startServer();
		login(180001);
		counter = start(SampleHotelPaymentCounterActivity.class, orderIntent(ORDER, TRADE_NO, 520));
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 1);
	}

	@After
	public void tearDown() {
		login(0);
		server.stop();
	}

	/** Presses pay on the counter and opens the card page it starts for a result. */
	private AddNewBankCardActivity openCardPage(ShadowActivity.IntentForResult[] started) {
		// The class check makes sure pay starts the card page, before it is created from the same
		// intent.
		click(counter, R.id.payment_counter_next);
		started[0] = shadowOf(counter).getNextStartedActivityForResult();
		assertEquals(AddNewBankCardActivity.class.getName(), started[0].intent.getComponent().getClassName());
		return start(AddNewBankCardActivity.class, started[0].intent);
	}

	private void assertCounterHandsSuccess(ShadowActivity.IntentForResult started, AddNewBankCardActivity card) {
		assertTrue(card.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		deliver(counter, started, card);
		assertTrue(counter.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
		assertTrue(shadowOf(counter).getResultIntent().getBooleanExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, false));
		// Confirms on the server side that the trade was paid, beyond the UI result.
		assertTrue(PaymentActions.paid(TRADE_NO));
	}

	@Test
	public void savedCardPaysWithTheSmsCodeAndAWrongCodeIsRefused() {
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		AddNewBankCardActivity card = openCardPage(started); // the saved card is checked by default
		assertTrue(text(card, R.id.payment_card_info).contains("尾号4321"));

		click(card, R.id.payment_card_pay);
		// An empty code is refused on the page itself before anything is sent.
		assertEquals(card.getString(R.string.payment_sms_code_empty), latestAlertMessage());

		click(card, R.id.payment_get_sms_code);
		waitForAnswers(server, "payment/quickPayGetMsgCode", 1);
		JSONObject sms = server.last("payment/quickPayGetMsgCode").json();
		// The request names the saved card by its history id and asks for the full 520, since
		// nothing was deducted in this test.
		assertEquals(9001, sms.getLongValue("cardHistoryId"));
		assertEquals(520.0, sms.getDoubleValue("amt"), 0.001);
		assertEquals("2030-06-01", sms.getString("expireDate"));
		String code = PaymentActions.sentCode("13800001111");

		// Chooses whichever of 111111 and 222222 differs from the sent code, so the typed code is
		// surely wrong. For example, if 111111 was sent, 222222 is typed.
		type(card, R.id.payment_sms_code, code.equals("111111") ? "222222" : "111111");
		click(card, R.id.payment_card_pay);
		waitForAnswers(server, "payment/quickPay", 1);
		assertEquals("短信验证码错误，请重新输入", latestAlertMessage());
		assertFalse(card.isFinishing());

		type(card, R.id.payment_sms_code, code);
		click(card, R.id.payment_card_pay);
		// The count of 2 waits for the second quickPay, the one with the correct code.
		waitForAnswers(server, "payment/quickPay", 2);
		assertCounterHandsSuccess(started[0], card);
	}

	@Test
	public void newCardIsVerifiedAndCheckedBeforeItPays() {
		ListView methods = (ListView) counter.findViewById(R.id.payment_paymethod_list);
		methods.performItemClick(null, 1, 1); // 新增银行卡支付
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		AddNewBankCardActivity card = openCardPage(started);

		type(card, R.id.payment_card_number, "9999000011112222");
		click(card, R.id.payment_card_number_next);
		// An unsupported number raises the server's alert and leaves the card form hidden.
		waitForAnswers(server, "payment/creditCardValidation", 1);
		assertEquals("暂不支持该银行卡，请更换其他银行卡", latestAlertMessage());
		assertFalse(visible(card, R.id.payment_card_form));

		type(card, R.id.payment_card_number, "6228880000001234");
		click(card, R.id.payment_card_number_next);
		waitForAnswers(server, "payment/creditCardValidation", 2);
		assertTrue(visible(card, R.id.payment_card_form));
		assertFalse(visible(card, R.id.payment_card_cvv)); // debit card: no CVV asked

		type(card, R.id.payment_card_holder, "张三");
		type(card, R.id.payment_card_id, "110101199003074514");
		// A seven-digit phone number fails the page's phone check.
		type(card, R.id.payment_card_phone, "1390000");
		type(card, R.id.payment_card_expire, "06/30");
		click(card, R.id.payment_get_sms_code);
		assertEquals(card.getString(R.string.payment_card_phone_error), latestAlertMessage());
		type(card, R.id.payment_card_phone, "13900002222");
		// Month 13 fails the expiry check. The single-digit month "6/30" passes next and is sent
		// as the first day of that month, 2030-06-01.
		type(card, R.id.payment_card_expire, "13/30");
		click(card, R.id.payment_get_sms_code);
		assertEquals(card.getString(R.string.payment_card_expire_error), latestAlertMessage());
		type(card, R.id.payment_card_expire, "6/30");
		click(card, R.id.payment_get_sms_code);
		waitForAnswers(server, "payment/quickPayGetMsgCode", 1);
		assertEquals("2030-06-01", server.last("payment/quickPayGetMsgCode").json().getString("expireDate"));

		type(card, R.id.payment_sms_code, PaymentActions.sentCode("13900002222"));
		// Expiry is checked again at pay time, and assertNull shows that no quickPay was sent for
		// the bad value.
		type(card, R.id.payment_card_expire, "13/30");
		click(card, R.id.payment_card_pay);
		assertEquals(card.getString(R.string.payment_card_expire_error), latestAlertMessage());
		assertNull(server.last("payment/quickPay"));
		// A trailing space after a valid expiry is still accepted.
		type(card, R.id.payment_card_expire, "6/30 ");
		click(card, R.id.payment_card_pay);
		waitForAnswers(server, "payment/quickPay", 1);
		JSONObject fast = server.last("payment/quickPay").json().getJSONObject("fast");
		assertEquals("6228880000001234", fast.getString("bankCardNo"));
		// The form showed no CVV field for this debit card, and the verify code goes out empty.
		assertEquals("", fast.getString("verifyCode"));
		assertCounterHandsSuccess(started[0], card);
	}
}
