/*
 * Bank card payment screen with two entry modes chosen by the new_card_veriy_from_flag extra. From
 * the collect-info flow it only checks a card number and returns bankCode and the number. From the
 * counter, a saved card (the paymentSortBankCardInfo of the passed item) goes straight to the SMS
 * code step. A new card is checked first, and then the form for holder, ID, phone, expiry and
 * optional CVV is shown. Every step is a request whose reply onTaskPost routes by PaymentApi: the
 * SMS reply stores fastTradeNo, which pay() needs, and the quick-pay reply ends the screen with
 * success.
 */
package com.velralio.payment.paymethod.newbankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.collectinfo.citool.CIConstants;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.Calendar;

/**
 * 银行卡页：
 * 收银台进入时，已存卡直接获取短信验证码并快捷支付；新卡先校验卡号，再填写持卡人信息、获取验证码并支付。
 * 国际卡收集页进入时，校验卡号后带回 bankCode 与 bankCardNumber。
 */
public class AddNewBankCardActivity extends BaseNetActivity<IResponse<?>> {

	public static final String FROM_FLAG_COUNTER = "from_flag_counter";
	public static final String FROM_FLAG_COLLECTINFO = "from_flag_collectinfo";

	/**
	 * Only FROM_FLAG_COLLECTINFO selects the collect-info path; any other value, null included,
	 * takes the counter path.
	 */
	private String fromFlag;
	private int bizType;
	private String bankCode;

	// 收银台订单信息
	private String orderId;
	private String tradeToken;
	private String notifyUrl;
	private String companyCode;
	private double totalPrice;
	private boolean isOpenCA;
	private double caPayAmount;
	private boolean isSeconedCashPay;
	private boolean isSeconedPointPay;
	private Point point;
	private Device device;
	private PaymentSortInfo payMethod;

	// 当前卡信息
	private PaymentSortBankCardInfo savedCard;
	private String bankCardNo;
	private String productCode;
	private String productSubCode;
	private int productId;
	private int bankCardType;
	private int cardCategoryId;
	/**
	 * Set from the SMS-code reply; pay() refuses to run while it is null.
	 */
	private String fastTradeNo;
	/**
	 * Filled by processCardValidation, so it stays false for saved cards.
	 */
	private boolean needCvv;

	private TextView cardInfoView;
	private EditText cardNumberView;
	private EditText holderView;
	private EditText idView;
	private EditText phoneView;
	private EditText expireView;
	private EditText cvvView;
	private EditText smsCodeView;

	@Override
	public void initLocalData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		fromFlag = intent.getStringExtra("new_card_veriy_from_flag");
		bizType = intent.getIntExtra("bizType", -1);
		bankCode = intent.getStringExtra("bundle_key_4_card_code");
		orderId = intent.getStringExtra("orderId");
		tradeToken = intent.getStringExtra("tradeToken");
		notifyUrl = intent.getStringExtra("notifyUrl");
		companyCode = intent.getStringExtra("bundle_key_4_companycode");
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		isOpenCA = intent.getBooleanExtra("isOpenCA", false);
		caPayAmount = intent.getDoubleExtra("caPayAmount", 0);
		isSeconedCashPay = intent.getBooleanExtra("isSeconedCashPay", false);
		isSeconedPointPay = intent.getBooleanExtra("isSeconedPointPay", false);
		point = (Point) intent.getSerializableExtra("bundle_key_4_point");
		device = (Device) intent.getSerializableExtra("device");
		payMethod = intent.getParcelableExtra("paymentSortInfo");
		// Without a paymentSortInfo extra, the card and product fields stay unset.
		if (payMethod != null) {
			savedCard = payMethod.paymentSortBankCardInfo;
			productCode = payMethod.productCode;
			productSubCode = payMethod.productSubCode;
			productId = payMethod.paymentProductId;
		}
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.payment_add_bank_card);
		cardInfoView = (TextView) findViewById(R.id.payment_card_info);
		cardNumberView = (EditText) findViewById(R.id.payment_card_number);
		holderView = (EditText) findViewById(R.id.payment_card_holder);
		idView = (EditText) findViewById(R.id.payment_card_id);
		phoneView = (EditText) findViewById(R.id.payment_card_phone);
		expireView = (EditText) findViewById(R.id.payment_card_expire);
		cvvView = (EditText) findViewById(R.id.payment_card_cvv);
		smsCodeView = (EditText) findViewById(R.id.payment_sms_code);
		findViewById(R.id.payment_card_number_next).setOnClickListener(this);
		findViewById(R.id.payment_get_sms_code).setOnClickListener(this);
		findViewById(R.id.payment_card_pay).setOnClickListener(this);
		// For a saved card the type and category come from the stored card and number entry is
		// skipped; a new card keeps the number panel until its check succeeds.
		if (savedCard != null) {
			// 已存卡：只需短信验证码
			bankCardType = savedCard.bankCardType;
			cardCategoryId = savedCard.cardCategoryId;
			cardInfoView.setText((savedCard.bankCardHolder == null ? "" : savedCard.bankCardHolder + " ")
					+ "尾号" + savedCard.bankCardLast4num);
			findViewById(R.id.payment_card_number_container).setVisibility(View.GONE);
			findViewById(R.id.payment_sms_container).setVisibility(View.VISIBLE);
			findViewById(R.id.payment_card_pay).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void requestServerData() {
	}

	@Override
	public void onClick(View v) {
		if (isWindowLocked()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.payment_card_number_next) {
			verifyCardNumber();
		} else if (id == R.id.payment_get_sms_code) {
			requestSmsCode();
		} else if (id == R.id.payment_card_pay) {
			pay();
		}
	}

	private void verifyCardNumber() {
		// Spaces are stripped first, so a 16-digit number typed in groups of four passes the
		// 12-to-19-digit rule.
		String number = cardNumberView.getText().toString().replace(" ", "");
		if (!number.matches("\\d{12,19}")) {
			PaymentUtil.showInfo(this, getString(R.string.payment_card_number_error));
			return;
		}
		bankCardNo = number;
		// Collect-info entry checks the number against bankCode; otherwise the counter check is
		// sent with the user's card number and the order id.
		if (FROM_FLAG_COLLECTINFO.equals(fromFlag)) {
			CollectInfoUtil.CICardVerifyRequestNew(this, bankCode, number);
		} else {
			BankCardUtil.requestVerifyBankCardNum(this, bizType, PaymentConstants.CHANNEL_TYPE,
					PaymentConstants.LANGUAGE, number, String.valueOf(UserClientUtil.getCardNo()), 0, 0, orderId);
		}
	}

	/**
	 * 新卡信息校验，返回出错提示；全部正确时返回 null
	 */
	static String checkNewCardInput(Context act, String holder, String idNo, String phone,
			String expire, String cvv, boolean needCvv) {
		// Checks run in a fixed order and the first failure's message is returned: holder name, ID
		// number, phone, expiry through parseExpire, then a 3-digit CVV only when needCvv.
		if (PaymentUtil.isEmptyString(holder) || !ElongValidator.checkStringWithRegex(holder, ElongValidator.REGEX_NAME)) {
			return act.getString(R.string.payment_card_holder_error);
		}
		if (!ElongValidator.personIdValidation(idNo)) {
			return act.getString(R.string.payment_card_id_error);
		}
		if (!ElongValidator.checkStringWithRegex(phone, ElongValidator.REGEX_TELNUMBER)) {
			return act.getString(R.string.payment_card_phone_error);
		}
		if (parseExpire(expire) == null) {
			return act.getString(R.string.payment_card_expire_error);
		}
		if (needCvv && (cvv == null || !cvv.matches("\\d{3}"))) {
			return act.getString(R.string.payment_card_cvv_error);
		}
		return null;
	}

	/**
	 * 有效期 MM/YY → {年, 月}；格式不对或已过期返回 null
	 */
	public static String[] parseExpire(String expire) {
		// Accepts a 1- or 2-digit month and a 2-digit year; the year becomes 2000 plus the two
		// digits and the month string loses any leading zero, so input starting "07/" yields month
		// "7" in the second slot.
		if (expire == null || !expire.matches("\\d{1,2}/\\d{2}")) {
			return null;
		}
		String[] parts = expire.split("/");
		int month = Integer.parseInt(parts[0]);
		int year = 2000 + Integer.parseInt(parts[1]);
		Calendar now = Calendar.getInstance();
		int thisYear = now.get(Calendar.YEAR);
		int thisMonth = now.get(Calendar.MONTH) + 1;
		// Months outside 1 to 12 and any month before the current one on the device calendar are
		// rejected; the current month itself still passes.
		if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) {
			return null;
		}
		return new String[] { String.valueOf(year), String.valueOf(month) };
	}

	// 银行卡需支付的部分
	private double cardAmount() {
		// Example: total 300 with the cash account open at 50 and a point of 20 leaves 230 for the
		// card; a closed account subtracts nothing even if caPayAmount is set.
		double amount = totalPrice;
		if (isOpenCA) {
			amount -= caPayAmount;
		}
		if (point != null && point.point_amt != null) {
			amount -= point.point_amt;
		}
		return amount;
	}

	private String[] cardExpire() {
		// A saved card's bankCardValidDate is split on "-", and a missing or dash-free value gives
		// {null, ""}; a new card's text goes through parseExpire and may give null.
		if (savedCard != null) {
			if (savedCard.bankCardValidDate == null || !savedCard.bankCardValidDate.contains("-")) {
				return new String[] { null, "" };
			}
			return savedCard.bankCardValidDate.split("-");
		}
		return parseExpire(expireView.getText().toString().trim());
	}

	private void requestSmsCode() {
		String holder;
		String idNo;
		String phone;
		int idType;
		// Saved cards reuse the stored holder, certificate and phone; new cards read the form, use
		// the IDCard id type and must pass checkNewCardInput before any request.
		if (savedCard != null) {
			holder = savedCard.bankCardHolder;
			idNo = savedCard.certificateNo;
			idType = savedCard.certificateType;
			phone = savedCard.mobile;
		} else {
			holder = holderView.getText().toString().trim();
			idNo = idView.getText().toString().trim();
			phone = phoneView.getText().toString().trim();
			idType = BankCardUtil.getIdType("IDCard");
			String error = checkNewCardInput(this, holder, idNo, phone, expireView.getText().toString().trim(),
					cvvView.getText().toString().trim(), needCvv);
			if (error != null) {
				PaymentUtil.showInfo(this, error);
				return;
			}
		}
		String[] expire = cardExpire();
		// Sends the card's share from cardAmount(), the saved card's history id or 0 for a new
		// card, and the split expiry; the quickpay_getmsgcode reply fills fastTradeNo.
		BankCardUtil.getQuickPayGetMsgRequest(this, companyCode, String.valueOf(bizType), tradeToken, orderId,
				cardAmount(), productCode, productSubCode, UserClientUtil.getCardNo(),
				savedCard != null ? savedCard.cardHistoryId : 0, bankCardType, bankCardNo, holder, expire[0],
				expire[1], phone, cvvView.getText().toString().trim(), idType, idNo, isOpenCA, caPayAmount,
				caPayAmount, device);
	}

	private void pay() {
		String smsCode = smsCodeView.getText().toString().trim();
		// Requires the SMS step to have completed, meaning fastTradeNo is set, and a typed code.
		if (fastTradeNo == null || PaymentUtil.isEmptyString(smsCode)) {
			PaymentUtil.showInfo(this, getString(R.string.payment_sms_code_empty));
			return;
		}
		String[] expire = cardExpire();
		// A null here means the new card's expiry text no longer parses, for example because it
		// was edited after the SMS request.
		if (expire == null) {
			PaymentUtil.showInfo(this, getString(R.string.payment_card_expire_error));
			return;
		}
		String holder = savedCard != null ? savedCard.bankCardHolder : holderView.getText().toString().trim();
		String idNo = savedCard != null ? savedCard.certificateNo : idView.getText().toString().trim();
		int idType = savedCard != null ? savedCard.certificateType : BankCardUtil.getIdType("IDCard");
		String phone = savedCard != null ? savedCard.mobile : phoneView.getText().toString().trim();
		// savedCard == null marks the quick-pay request as a new card, and the history id is 0 in
		// that case.
		BankCardUtil.getQuickPayRequest(this, orderId, caPayAmount, notifyUrl, tradeToken, bizType, totalPrice,
				isOpenCA, caPayAmount, productId, holder, expire[0], expire[1], fastTradeNo, bankCardNo,
				cvvView.getText().toString().trim(), idType, idNo, productCode, productSubCode, phone, smsCode,
				savedCard != null ? savedCard.cardHistoryId : 0, cardCategoryId, bankCardType, savedCard == null,
				point, isSeconedPointPay, isSeconedCashPay);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		if (response == null || checkResponseIsError(response.toString())) {
			return;
		}
		String result = response.toString();
		// Replies are routed by the PaymentApi stored as the request's husky.
		switch ((PaymentApi) request.getRequestOption().getHusky()) {
			case eanBankCardCheck:
				Intent data = new Intent();
				data.putExtra(CIConstants.BANKCODE, bankCode);
				data.putExtra(CIConstants.BANKCARD_NUMBER, bankCardNo);
				setResult(RESULT_OK, data);
				finish();
				break;
			case payment_CreditCardValidation:
				processCardValidation(JSON.parseObject(result, VerifyCreditCardForNewResponse.class));
				break;
			case quickpay_getmsgcode:
				// fastTradeNo from this reply is the token pay() later sends along with the typed
				// code.
				fastTradeNo = JSON.parseObject(result).getString("fastTradeNo");
				PaymentUtil.showToast(this, getString(R.string.payment_sms_code_hint), true);
				break;
			case quickpay_pay:
				Intent payData = new Intent();
				payData.putExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, true);
				setResult(RESULT_OK, payData);
				finish();
				break;
			default:
				break;
		}
	}

	private void processCardValidation(VerifyCreditCardForNewResponse resp) {
		// A validResult of 0 or less rejects the card, showing the server's message or the generic
		// number error when that message is empty.
		if (resp.getValidResult() <= 0) {
			String msg = resp.getValidDescMessage();
			PaymentUtil.showInfo(this, PaymentUtil.isEmptyString(msg) ? getString(R.string.payment_card_number_error) : msg);
			return;
		}
		// The server's product data replaces whatever came from the tapped item, and these values
		// feed the later SMS and pay requests.
		bankCardType = resp.getBankcardType();
		cardCategoryId = resp.getCardCategoryId();
		productId = resp.getPaymentProductId();
		productCode = resp.getProductCode();
		productSubCode = resp.getProductSubCode();
		// The number is shown masked, and the panel swaps to the holder form, SMS field and pay
		// button.
		cardInfoView.setText(BankCardUtil.showMarkStr(bankCardNo));
		findViewById(R.id.payment_card_number_container).setVisibility(View.GONE);
		findViewById(R.id.payment_card_form).setVisibility(View.VISIBLE);
		// needCvv is true only for a value of 1; it also controls whether checkNewCardInput
		// demands a CVV.
		needCvv = resp.getNeedCvv() == 1;
		cvvView.setVisibility(needCvv ? View.VISIBLE : View.GONE);
		findViewById(R.id.payment_sms_container).setVisibility(View.VISIBLE);
		findViewById(R.id.payment_card_pay).setVisibility(View.VISIBLE);
	}
}
