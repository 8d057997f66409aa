/*
 * Runs the international card checkout. parsePaymentProduct turns the supportPayModeInfo JSON into
 * CreditCard entries and fills the shared CIDataBus method map with keys 0 to n-1.
 * showPayMehtodList binds that map to a list whose taps go to the activity, and
 * setPayContainerVisibleAtt switches between that list and the new-card form. The confirm button
 * checks name, CVC and expiry before CollectInfoUtil sends the payment, and processTask turns a
 * non-error collection_info_pay response into RESULT_OK with the success flag. The activity passed
 * in must be both an AbsPaymentCollectInfoActivity and a BaseNetActivity, since code here casts it
 * to each.
 */
package com.velralio.payment.collectinfo;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.collectinfo.citool.CIDataBus;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.collectinfo.citool.CreditCard;
import com.velralio.payment.collectinfo.citool.CurrentPayCard;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.method.PayMethodBaseAdapter;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

/**
 * 国际卡收银台：支持的卡种列表与新卡信息（英文姓名、CVC、有效期），确认后提交国际卡支付
 */
public class CISubViewController extends CIBaseViewController {

	public CISubViewController(BaseActivity paymentActivity, CIDataBus dataBus) {
		super(paymentActivity, dataBus);
	}

	/**
	 * 解析页面传入的 supportPayModeInfo（国际卡卡种 JSON 列表）。在父类构造中调用，只使用父类字段。
	 */
	@Override
	public void parsePaymentProduct(Object paymentProduct) {
		// Cards stay null when the JSON is empty, so the bus gets a null list and the map ends up
		// empty.
		List<CreditCard> cards = null;
		if (!PaymentUtil.isEmptyString(dataBus.getSupportPayModeInfo())) {
			cards = JSON.parseArray(dataBus.getSupportPayModeInfo(), CreditCard.class);
		}
		dataBus.setSupportBankList(cards);
		SparseArray<PayMethodBean> methods = dataBus.getOrderlyPayMenthods();
		// Cleared first, so parsing again replaces the methods instead of adding to them.
		methods.clear();
		if (cards != null) {
			for (int i = 0; i < cards.size(); i++) {
				PayMethodBean bean = new PayMethodBean();
				bean.setCiCard(cards.get(i));
				bean.setMethodType(CollectInfoUtil.getPayMethodType(cards.get(i)));
				// The tag index and the map key are both i, so keys run 0 to n-1 in card order.
				bean.setTagIndex(i);
				methods.put(i, bean);
			}
		}
	}

	@Override
	protected void setPayContainerVisibleAtt(PayStateType payStateType) {
		// NEWCARD shows the new-card form and hides the list; every other state shows the list and
		// hides the form.
		boolean newCard = payStateType == PayStateType.NEWCARD;
		paymentActivity.findViewById(R.id.payment_ci_paymethod_list).setVisibility(newCard ? View.GONE : View.VISIBLE);
		paymentActivity.findViewById(R.id.payment_ci_newcard_container).setVisibility(newCard ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void showPayMehtodList() {
		ListView list = (ListView) paymentActivity.findViewById(R.id.payment_ci_paymethod_list);
		// The adapter works on the bus map itself, not a copy, so reparsing changes what it shows.
		CIPayMethodAdapter adapter = new CIPayMethodAdapter(paymentActivity, dataBus.getOrderlyPayMenthods());
		dataBus.setPaymethod_container(list);
		dataBus.setPaymethodAdapter(adapter);
		list.setAdapter(adapter);
		// valueAt(position) matches the tapped row because the keys are 0 to n-1 inserted in
		// order, so index and key agree.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((AbsPaymentCollectInfoActivity) paymentActivity)
						.onPayMethodItemClick(dataBus.getOrderlyPayMenthods().valueAt(position));
			}
		});
	}

	@Override
	protected void showHistoryCardView() {
	}

	@Override
	protected void showNewCardView() {
		dataBus.setNewcardContainer((ScrollView) paymentActivity.findViewById(R.id.payment_ci_newcard_container));
		// Requires the current card on the bus; its number is shown masked through
		// BankCardUtil.showMarkStr.
		CurrentPayCard card = dataBus.getCurrentPayCard();
		((TextView) paymentActivity.findViewById(R.id.payment_ci_card_number))
				.setText(BankCardUtil.showMarkStr(card.getCardNumber()));
	}

	@Override
	public void setConfirmButton(View confirmButton) {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the window is locked by a page transition.
				if (!paymentActivity.isWindowLocked()) {
					submitNewCard();
				}
			}
		});
	}

	/**
	 * The id must belong to an EditText; the returned text is trimmed.
	 */
	private String text(int id) {
		return ((EditText) paymentActivity.findViewById(id)).getText().toString().trim();
	}

	/**
	 * 校验国际卡信息并提交支付
	 */
	private void submitNewCard() {
		String firstName = text(R.id.payment_ci_first_name);
		String surName = text(R.id.payment_ci_sur_name);
		String cvc = text(R.id.payment_ci_cvc);
		String expiration = text(R.id.payment_ci_expiration);
		// Checks run in order (names, then CVC, then expiry); the first failure shows its message
		// and stops the submit.
		if (!ElongValidator.checkStringWithRegex(firstName, ElongValidator.REGEX_HKANDMACAONAME)
				|| !ElongValidator.checkStringWithRegex(surName, ElongValidator.REGEX_HKANDMACAONAME)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_ci_name_error));
			return;
		}
		// Only 3 or 4 digits pass, so "123" and "1234" are accepted while "12" or "12a" are
		// rejected.
		if (!cvc.matches("\\d{3,4}")) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_card_cvv_error));
			return;
		}
		// A null result from parseExpire means the expiration text is not accepted.
		if (AddNewBankCardActivity.parseExpire(expiration) == null) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_card_expire_error));
			return;
		}
		CurrentPayCard card = dataBus.getCurrentPayCard();
		// The holder name is first name, a space, then surname (for example "A" and "B" give "A
		// B"); the bank code comes from the current card's CreditCard.
		CollectInfoUtil.CICardPayRequest((BaseNetActivity) paymentActivity, dataBus.getOrderId(),
				firstName + " " + surName, firstName, surName, cvc, expiration, card.getCardNumber(),
				card.getCreditCard().getBankcode(), dataBus.getNotifyUrl());
	}

	@Override
	protected void processTask(ElongRequest tr, IResponse<?> resultValue) {
		// Null results and responses to any other api are ignored here.
		if (resultValue == null || tr.getRequestOption().getHusky() != PaymentApi.collection_info_pay) {
			return;
		}
		// Only a response that passes the error check marks the payment as done and closes the
		// page.
		if (!((BaseNetActivity<?>) paymentActivity).checkResponseIsError(resultValue.toString())) {
			Intent data = new Intent();
			data.putExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, true);
			paymentActivity.setResult(Activity.RESULT_OK, data);
			paymentActivity.finish();
		}
	}

	/**
	 * 国际卡卡种列表
	 */
	private static class CIPayMethodAdapter extends PayMethodBaseAdapter {
		/**
		 * The same SparseArray as the bus, so count and rows follow the current parse.
		 */
		private final SparseArray<PayMethodBean> methods;

		CIPayMethodAdapter(BaseActivity context, SparseArray<PayMethodBean> methods) {
			super(context);
			this.methods = methods;
		}

		@Override
		public int getCount() {
			return methods.size();
		}

		@Override
		public Object getItem(int position) {
			return methods.valueAt(position);
		}

		@Override
		protected void bindItem(int position, ImageView icon, TextView name, TextView desc) {
			PayMethodBean bean = methods.valueAt(position);
			// The type info's "resourceId" entry must hold an Integer drawable id, or this cast
			// fails.
			icon.setImageResource((Integer) bean.getMethodType().getTypeInfo().get("resourceId"));
			name.setText(bean.getCiCard().getBankDesc());
			desc.setText(bean.getCiCard().getCardDesc());
		}
	}
}
