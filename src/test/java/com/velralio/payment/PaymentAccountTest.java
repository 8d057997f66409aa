package com.velralio.payment;

import static com.velralio.payment.PaymentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velralio.android.payment.R;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;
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
public class PaymentAccountTest {

	/**
	 * Started anew in setUp and stopped in tearDown, so answer counts and last requests belong to
	 * one test only.
	 */
	private StandInServer server;

	@Before
	public void setUp() {
		server = startServer();
	}

	@After
	public void tearDown() {
		// Clears both the User session, which cashAccountCoveringTheOrderPaysOnTheCashPage sets
		// directly, and the member set through login, so the next test inherits neither.
		User.getInstance().logout();
		login(0);
		server.stop();
	}

	/**
	 * The member is logged in before the counter starts, and the two waits make sure the account
	 * balance and the pay methods have arrived before any view is read.
	 */
	private SampleHotelPaymentCounterActivity open(long member, String order, String tradeNo, double total) {
		login(member);
		SampleHotelPaymentCounterActivity counter = start(SampleHotelPaymentCounterActivity.class,
				orderIntent(order, tradeNo, total));
		waitForAnswers(server, "payment/getCaAmountByBizType", 1);
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 1);
		return counter;
	}

	/** Switches the cash account on and returns the cash page the counter starts (request 9). */
	private CashPayActivity openCashPage(Activity counter, ShadowActivity.IntentForResult[] started) {
		// Turning the cash-account switch on makes the counter start the cash page for a result.
		// Keeping that request in started[0] lets the caller deliver the cash page's result under
		// the same request code.
		click(counter, R.id.ll_iv_switch_parent);
		started[0] = shadowOf(counter).getNextStartedActivityForResult();
		assertEquals(CashViewFacade.ACTIVITY_CASH_PAY, started[0].requestCode);
		return start(CashPayActivity.class, started[0].intent);
	}

	/** Pays what is left with the saved card (SMS code, then pay) and hands both results back. */
	private void payRestByCard(Activity counter, double rest) {
		// With an amount still due, pressing next starts the card page with the saved card already
		// chosen.
		click(counter, R.id.payment_counter_next);
		ShadowActivity.IntentForResult started = shadowOf(counter).getNextStartedActivityForResult();
		AddNewBankCardActivity card = start(AddNewBankCardActivity.class, started.intent);
		click(card, R.id.payment_get_sms_code);
		waitForAnswers(server, "payment/quickPayGetMsgCode", 1);
		// The SMS request must carry only the remainder and not the order total, which proves the
		// counter subtracted the deductions before paying.
		assertEquals(rest, server.last("payment/quickPayGetMsgCode").json().getDoubleValue("amt"), 0.001);
		type(card, R.id.payment_sms_code, PaymentActions.sentCode("13800001111"));
		click(card, R.id.payment_card_pay);
		waitForAnswers(server, "payment/quickPay", 1);
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		// The card's RESULT_OK is relayed to the counter, which then finishes with RESULT_OK
		// itself.
		deliver(counter, started, card);
		assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
	}

	@Test
	public void pointsAndCashAccountDeductAndTheCardPaysTheRest() {
		SampleHotelPaymentCounterActivity counter = open(180001, ORDER, TRADE_NO, 520);
		waitForAnswers(server, "payment/getPointConfigs", 1);
		assertTrue(visible(counter, R.id.payment_useca_tip_container));
		// 520 yuan gives 5 ranges of 100 yuan, each worth 5 yuan, so 25 yuan costs 2500 points at
		// a ratio of 100.
		assertEquals("200.00元", text(counter, R.id.payment_ca_total_price));
		// 520 yuan: 5 ranges of 100 × 5 yuan = 25 yuan, 2500 points at ratio 100
		assertEquals("可用2500积分抵扣25.00元", text(counter, R.id.payment_point_desc));

		click(counter, R.id.payment_point_switch);
		// 520 − 25 yuan from points = 495.
		assertEquals("¥495.00", text(counter, R.id.ca_proAmount));

		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		CashPayActivity cash = openCashPage(counter, started);
		assertEquals("本次使用：200.00元", text(cash, R.id.payment_cash_use));
		type(cash, R.id.payment_cash_pwd, "000000");
		click(cash, R.id.payment_cash_confirm);
		waitForAnswers(server, "payment/verifyCashAccountPwd", 1);
		// The wrong password only raises an alert and keeps the cash page open, so a second verify
		// request is expected next.
		assertEquals("支付密码错误", latestAlertMessage());
		assertFalse(cash.isFinishing());
		type(cash, R.id.payment_cash_pwd, "135790");
		click(cash, R.id.payment_cash_confirm);
		waitForAnswers(server, "payment/verifyCashAccountPwd", 2);
		assertTrue(cash.isFinishing());
		deliver(counter, started[0], cash);
		// 495 − 200 from the account = 295, and the tag beside the amount now reads as the amount
		// still to pay.
		assertEquals("¥295.00", text(counter, R.id.ca_proAmount));
		assertEquals(counter.getString(R.string.payment_still_need_pay_pro), text(counter, R.id.ca_proAmount_tag));

		// the saved card pays the 295 left; the server takes 200 from the account and 2500 points
		payRestByCard(counter, 295);
		// The 200 shown as available is now spent, and 3000 − 2500 leaves 500 points.
		assertEquals(0, PaymentActions.balance("180001"), 0.001);
		assertEquals(500, PaymentActions.points("180001"));
	}

	@Test
	public void pointsTurnedOnAfterTheCashAccountAreDeductedToo() {
		SampleHotelPaymentCounterActivity counter = open(180001, ORDER, TRADE_NO, 520);
		waitForAnswers(server, "payment/getPointConfigs", 1);
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		CashPayActivity cash = openCashPage(counter, started);
		type(cash, R.id.payment_cash_pwd, "135790");
		click(cash, R.id.payment_cash_confirm);
		waitForAnswers(server, "payment/verifyCashAccountPwd", 1);
		deliver(counter, started[0], cash);
		// Cash first this time: 520 − 200 = 320.
		assertEquals("¥320.00", text(counter, R.id.ca_proAmount));

		click(counter, R.id.payment_point_switch);
		// Points added afterwards still subtract 25 yuan: 320 − 25 = 295.
		assertEquals("¥295.00", text(counter, R.id.ca_proAmount));
		payRestByCard(counter, 295);
		// The point amount travels in the quickPay body, so points switched on after the cash
		// account still reach the server.
		assertEquals(25.0, server.last("payment/quickPay").json().getJSONObject("point").getDoubleValue("point_amt"), 0.001);
		assertEquals(500, PaymentActions.points("180001"));
	}

	@Test
	public void cashAccountCoveringTheOrderPaysOnTheCashPage() {
		// the member the app's own login holds (Globals registers it with the payment library)
		User.getInstance().login(180002, "token", "13900003333", null, 1);
		// This member's 1000 yuan account covers the whole 88-yuan order, and no points section is
		// shown for them.
		SampleHotelPaymentCounterActivity counter = start(SampleHotelPaymentCounterActivity.class,
				orderIntent("HO20261217002", "T20261217002", 88));
		waitForAnswers(server, "payment/getCaAmountByBizType", 1);
		waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 1);
		assertEquals("1000.00元", text(counter, R.id.payment_ca_total_price));
		assertFalse(visible(counter, R.id.payment_point_container));

		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		CashPayActivity cash = openCashPage(counter, started);
		type(cash, R.id.payment_cash_pwd, "246810");
		click(cash, R.id.payment_cash_confirm);
		waitForAnswers(server, "payment/pay", 1);
		// Because the account covers everything, the cash page itself sends payment/pay for the
		// full 88, and no card page is involved.
		assertEquals(88.0, server.last("payment/pay").json().getJSONObject("ca").getDoubleValue("ca_amt"), 0.001);
		assertTrue(cash.isFinishing());
		deliver(counter, started[0], cash);
		assertTrue(counter.isFinishing());
		assertTrue(shadowOf(counter).getResultIntent().getBooleanExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, false));
		// 1000 − 88 = 912 left on the account.
		assertEquals(912, PaymentActions.balance("180002"), 0.001);
	}
}
