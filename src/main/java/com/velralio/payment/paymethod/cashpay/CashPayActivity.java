/*
 * Screen for paying with the cash account. initLocalData reads the order and balance from the
 * intent and works out how much is still due and how much the account can cover. The confirm
 * button verifies the password, and onTaskPost then either pays the whole order through
 * CashPayUtil.cashPay or, when the balance falls short, returns the usable amount to the caller.
 * Without a payment password the screen offers a reset and closes.
 */
package com.velralio.payment.paymethod.cashpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.Point;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 现金账户支付页：输入支付密码；余额（加积分）够付全部时直接支付，否则带回本次使用的金额
 */
public class CashPayActivity extends BaseNetActivity<IResponse<?>> {

	private double totalPrice;
	/**
	 * remainingAmount is the account balance, and prePayAmount is taken off the total before the
	 * cash share is worked out.
	 */
	private double remainingAmount;
	private boolean existPaymentPassword;
	private double prePayAmount;
	private String orderId;
	private String notifyUrl;
	private String tradeToken;
	private int bizType;
	private String caSupportData;
	private Point point;
	private double pointAmount;
	private boolean pointSwitch;
	private String companyCode;

	// 本次现金账户使用金额
	private double caUseAmount;
	private double stillNeedPay;
	private EditText pwdView;

	@Override
	public void initLocalData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		remainingAmount = intent.getDoubleExtra("remainingAmount", 0);
		existPaymentPassword = intent.getBooleanExtra("existPaymentPassword", false);
		prePayAmount = intent.getDoubleExtra("PrePayAmount", 0);
		orderId = intent.getStringExtra("orderId");
		notifyUrl = intent.getStringExtra("notifyUrl");
		tradeToken = intent.getStringExtra("tradeToken");
		bizType = intent.getIntExtra("bizType", -1);
		caSupportData = intent.getStringExtra("caSupportData");
		point = (Point) intent.getSerializableExtra("bundle_key_4_point");
		pointAmount = intent.getDoubleExtra("bundle_key_4_point_amount", 0);
		pointSwitch = intent.getBooleanExtra("bundle_key_4_point_swich", false);
		companyCode = intent.getStringExtra("bundle_key_4_companycode");
		// Example: total 100, prePayAmount 20 and points on with pointAmount 10 give stillNeedPay
		// 70; a balance of 50 makes caUseAmount 50, while a balance of 80 is capped at 70.
		stillNeedPay = PaymentUtil.doubleFormatReturnDouble(totalPrice - prePayAmount - (pointSwitch ? pointAmount : 0));
		caUseAmount = Math.min(remainingAmount, stillNeedPay);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.payment_cash_pay);
		((TextView) findViewById(R.id.payment_cash_balance))
				.setText(getString(R.string.payment_cash_balance, PaymentUtil.doubleFormat(remainingAmount)));
		((TextView) findViewById(R.id.payment_cash_use))
				.setText(getString(R.string.payment_cash_use, PaymentUtil.doubleFormat(caUseAmount)));
		((TextView) findViewById(R.id.payment_cash_tips)).setText(caSupportData);
		pwdView = (EditText) findViewById(R.id.payment_cash_pwd);
		findViewById(R.id.payment_cash_confirm).setOnClickListener(this);
	}

	@Override
	public void requestServerData() {
		// With no password on file, the dialog's confirm opens the reset screen when the client
		// gives an intent, then closes this screen with RESULT_CANCELED.
		if (!existPaymentPassword) {
			PaymentUtil.showInfo(this, getString(R.string.payment_cash_no_pwd), new IHttpErrorConfirmListener() {
				@Override
				public void onHttpErrorConfirm(ElongRequest request) {
					Intent resetIntent = CAPwdResetClientUtil.getCAPwdClient().getCAPwdIntent(CashPayActivity.this);
					if (resetIntent != null) {
						startActivity(resetIntent);
					}
					setResult(RESULT_CANCELED);
					finish();
				}

				@Override
				public void onHttpContinue(ElongRequest request) {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button acts, and an empty password is rejected before any request.
		if (isWindowLocked() || v.getId() != R.id.payment_cash_confirm) {
			return;
		}
		String pwd = pwdView.getText().toString();
		if (PaymentUtil.isEmptyString(pwd)) {
			PaymentUtil.showInfo(this, getString(R.string.payment_cash_pwd_hint));
			return;
		}
		PaymentCountlyUtils.sendClickSpot("cashPayPage", "confirm");
		CashPayUtil.verifyCashAccountPwd(this, pwd);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		if (response == null || checkResponseIsError(response.toString())) {
			return;
		}
		PaymentApi api = (PaymentApi) request.getRequestOption().getHusky();
		if (api == PaymentApi.verifyCashAccountPwd) {
			// Equality means balance plus points cover the order, so payment is sent carrying the
			// point only if the switch was on; in the 50-of-70 example the else branch hands back
			// caAmount 50 with RESULT_OK and no payment.
			if (caUseAmount >= stillNeedPay) {
				// 余额（与积分）够付全部金额，直接支付
				CashPayUtil.cashPay(this, orderId, tradeToken, notifyUrl, bizType, totalPrice, caUseAmount,
						pointSwitch ? point : null, companyCode);
			} else {
				Intent data = new Intent();
				data.putExtra("caAmount", caUseAmount);
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (api == PaymentApi.payment_pay) {
			// A payment_pay reply that passed the error check is reported as success together with
			// the cash amount used.
			Intent data = new Intent();
			data.putExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, true);
			data.putExtra("caAmount", caUseAmount);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void back() {
		// The result is set before super.back so the caller sees a cancel.
		setResult(RESULT_CANCELED);
		super.back();
	}
}
