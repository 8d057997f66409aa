package com.velralio.payment;

import static com.velralio.payment.PaymentTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.utils.ElongValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentValidationTest {

	@Test
	public void idPhoneAndNameRules() {
		// 18-digit numbers pass, including one ending in X, and so do 15-digit ones. A 16-digit
		// number fails, and so does a final Y.
		assertTrue(ElongValidator.personIdValidation("110101199003074514"));
		assertTrue(ElongValidator.personIdValidation("11010119900307451X"));
		assertTrue(ElongValidator.personIdValidation("110101900307451"));
		assertFalse(ElongValidator.personIdValidation("1101011990030745"));
		assertFalse(ElongValidator.personIdValidation("11010119900307451Y"));

		// An 11-digit number starting with 1 passes; one starting with 2, or one with only 10
		// digits, fails.
		assertTrue(ElongValidator.checkStringWithRegex("13800001111", ElongValidator.REGEX_TELNUMBER));
		assertFalse(ElongValidator.checkStringWithRegex("23800001111", ElongValidator.REGEX_TELNUMBER));
		assertFalse(ElongValidator.checkStringWithRegex("1380000111", ElongValidator.REGEX_TELNUMBER));

		// Chinese characters, or Latin letters with a slash, pass as a name, while a digit fails
		// it. The Hong Kong and Macao rule rejects a single character.
		assertTrue(ElongValidator.checkStringWithRegex("张三", ElongValidator.REGEX_NAME));
		assertTrue(ElongValidator.checkStringWithRegex("ZHANG/SAN", ElongValidator.REGEX_NAME));
		assertFalse(ElongValidator.checkStringWithRegex("张3", ElongValidator.REGEX_NAME));
		assertFalse(ElongValidator.checkStringWithRegex("张", ElongValidator.REGEX_HKANDMACAONAME));
		// Passport maps to 4, and an unknown type falls back to 0.
		assertEquals(4, BankCardUtil.getIdType("Passport"));
		assertEquals(0, BankCardUtil.getIdType("Unheard"));
	}

	@Test
	public void expiryMustBeAMonthNotPassed() {
		// Taking the year from the clock keeps the expiry in the past year on whatever date the
		// test runs.
		int yy = Calendar.getInstance().get(Calendar.YEAR) % 100;
		// The expiry is written as month, slash, two-digit year. The result is a four-digit year
		// and the unpadded month, so 3/30 gives 2030 and 3.
		assertArrayEquals(new String[] {"2030", "3"}, AddNewBankCardActivity.parseExpire("3/30"));
		assertNull(AddNewBankCardActivity.parseExpire("13/30"));
		assertNull(AddNewBankCardActivity.parseExpire("0330"));
		// December of last year has passed, so it is rejected like month 13 and the missing slash
		// above.
		assertNull(AddNewBankCardActivity.parseExpire("12/" + (yy - 1)));
	}

	@Test
	public void lastFourDigitsOfASavedCard() {
		StandInServer server = startServer();
		login(180001);
		try {
			SampleHotelPaymentCounterActivity counter = start(SampleHotelPaymentCounterActivity.class,
					orderIntent(ORDER, TRADE_NO, 520));
			waitForAnswers(server, "payment/getPayProdsByOrderIdV2", 1);
			RequestCreditCardInfo card = new RequestCreditCardInfo();
			card.Id = 9001;
			card.CreditCardType = new CreditCardType();
			card.CreditCardType.Id = "12";

			// The saved number has only four digits. With nothing typed no alert appears; with
			// 4321 typed the verify-card error shows.
			card.CreditCardNumber = "4321";
			BankCardUtil.requestVerifyLastFourNumNew(counter, 1002, card, "");
			assertNull(latestAlertMessage()); // nothing typed: nothing checked
			BankCardUtil.requestVerifyLastFourNumNew(counter, 1002, card, "4321");
			assertEquals(counter.getString(R.string.payment_get_verifycard_error), latestAlertMessage());

			// With a full 16-digit number, the first twelve digits, 622888000000, are sent with
			// the member's card number. The wrong digits 1234 end in the mismatch alert.
			card.CreditCardNumber = "6228880000004321";
			BankCardUtil.requestVerifyLastFourNumNew(counter, 1002, card, "1234");
			waitForAnswers(server, "payment/validCreditCardLastFourNumV2", 1);
			JSONObject req = server.last("payment/validCreditCardLastFourNumV2").json();
			assertEquals("622888000000", req.getString("firstTwelveNum"));
			assertEquals("180001", req.getString("memberCardNo"));
			assertEquals("银行卡后四位不正确", latestAlertMessage());
		} finally {
			login(0);
			server.stop();
		}
	}
}
