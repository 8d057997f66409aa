/*
 * Base Activity for the collect-info payment counter; subclasses supply only the business type and
 * optional styling hooks. Order data arrives as Intent extras and is stored in a CIDataBus that
 * the activity and its CISubViewController share, while CIBusinessViewFacade owns the description
 * and footer views. The activity receives business views through update, then checks the price and
 * callback URL before letting the controller show the current pay state. Choosing a card opens
 * AddNewBankCardActivity, and the returned card number and bank code switch the shared state to
 * the new-card view.
 */
package com.velralio.payment.collectinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.collectinfo.citool.CIDataBus;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.collectinfo.citool.CreditCard;
import com.velralio.payment.collectinfo.citool.CurrentPayCard;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class AbsPaymentCollectInfoActivity extends BaseNetActivity<IResponse<?>>
		implements Observer {
	protected TextView	                title;

	/**
	 * Stays -1 until the subclass's setBizType runs at the start of initLocalData; it is then
	 * copied into the data bus.
	 */
	protected int	            bizType	                = -1;
	/**
	 * Request code that onActivityResult matches in order to route the add-card result to
	 * procesValidResult.
	 */
	public static final int	    ACTIVITY_ADD_NEW_CARD	= 10;
	// 确认付款
	protected AndroidLWavesTextView	         confirmPay;

	/**
	 * Created in initLocalData and shared with the controller. initContentView, requestServerData
	 * and onDestroy all dereference it, so initLocalData must have run first.
	 */
	private CIDataBus	        dataBus;
	private CISubViewController	payViewController;
	private CIBusinessViewFacade	businessFacade;
	protected TextView	        foot1, foot2;
	protected TextView	        emergencyView;
	protected ImageView	        emergencySwitch;
	protected View	            emergencyContaniner;
	protected TextView	        payment_order_totalprice;
	protected TextView	        payment_order_totalprice_tag;
	@Override
	public void initLocalData(Bundle savedInstanceState) {
		// Must come first so that the data bus receives the subclass's type rather than -1.
		setBizType();
		Intent intent = getIntent();
		dataBus = new CIDataBus();
		dataBus.setBizType(bizType);
		dataBus.setOrderId(intent.getStringExtra("orderId"));
		dataBus.setProdDescription(intent.getStringExtra("prodDescription"));
		// A missing totalPrice extra yields 0, which requestServerData rejects. A missing
		// isCanback extra allows going back.
		dataBus.setTotalPrice(intent.getDoubleExtra("totalPrice", 0));
		dataBus.setNotifyUrl(intent.getStringExtra("notifyUrl"));
		dataBus.setSupportPayModeInfo(intent.getStringExtra("supportPayModeInfo"));
		dataBus.setCanBack(intent.getBooleanExtra("isCanback", true));
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.payment_collectioninfo_counter);
		initHeader();
		initConfirmButton();
		// The facade and style hooks are set up before the controller, and the controller receives
		// confirmPay only after initConfirmButton has found it.
		businessFacade = new CIBusinessViewFacade(this);
		businessFacade.initDescriptionView();
		businessFacade.setFootViewAtt(true);
		refreshBusinessViewStyle();
		payViewController = new CISubViewController(this, dataBus);
		payViewController.setConfirmButton(confirmPay);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PaymentCountlyUtils.sendPageOpen("BookingPaymenPage", getClass().getSimpleName());
	}

	@Override
	public void requestServerData() {
		// Checks run in order. A zero total price, for example when no totalPrice extra was sent,
		// shows the empty-amount message before the callback URL is even checked. Only when both
		// checks pass is the view switched to the data bus's current pay state.
		if (dataBus.getTotalPrice() == 0) {
			CollectInfoUtil.checkOrderInfoResult(this, getString(R.string.payment_booking_payamount_empty));
		} else if (PaymentUtil.isEmptyString(dataBus.getNotifyUrl())) {
			CollectInfoUtil.checkOrderInfoResult(this, getString(R.string.payment_booking_callbackurl_empty));
		} else {
			payViewController.switchPaytateView(dataBus.getCurrentPayStateType());
		}
	}

	private void initHeader() {
		title = (TextView) findViewById(R.id.payment_head_title);
		if (title != null) {
			title.setText(getString(R.string.payment_order_pay));
		}
	}

	/**
	 * 初始化按钮
	 */
	private void initConfirmButton() {
		confirmPay = (AndroidLWavesTextView) findViewById(R.id.payment_counter_next);
		// The button stays hidden until procesValidResult receives a card from the add-card
		// screen.
		confirmPay.setOnClickListener(this);
		confirmPay.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while the window is locked or when the view is null; all others go to
		// the base handler.
		if(isWindowLocked()){
			return;
		}
		if (v == null) {
			return;
		}
		super.onClick(v);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// The controller sees each response before the base class handles it.
		payViewController.processTask(request, t);
		super.onTaskPost(request, t);
	}

	/**
	 * 设置底部金额
	 */
	protected void setPriceInfo() {
		// Prefixes the formatted total with the currency sign, uses the total-price label as the
		// description, and passes both to the facade.
		setPriceData(
				"￥ " + MathUtils.doubleFormat(dataBus.getTotalPrice()),
				getString(R.string.payment_booking_totalprice));
	}

	protected void setPriceData(String price, String desc) {
		businessFacade.setPriceData(price, desc);
	}
	public void onPayMethodItemClick(PayMethodBean payMethodBean) {
		// Requires both the item and its card to pass the emptiness check. The bank code is sent
		// under both bankCode and bundle_key_4_card_code, and SINGLE_TOP reuses an add-card screen
		// that is already on top.
		if(!PaymentUtil.isEmptyString(payMethodBean) && !PaymentUtil.isEmptyString(payMethodBean.getCiCard()) ){
			CollectInfoUtil.sendClickSpot(payMethodBean.getCiCard());
			Intent intent = new Intent(this, AddNewBankCardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("new_card_veriy_from_flag", "from_flag_collectinfo");
			intent.putExtra("bizType", dataBus.getBizType());
			intent.putExtra("bankCode", payMethodBean.getCiCard().getBankcode());
			intent.putExtra("bundle_key_4_card_code", payMethodBean.getCiCard().getBankcode());
			startActivityForResult(intent, ACTIVITY_ADD_NEW_CARD);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is examined; resultCode is not consulted.
		switch (requestCode) {
			case ACTIVITY_ADD_NEW_CARD:
				procesValidResult(data);
				break;
			default:
				break;
		}
	}

	private void procesValidResult(Intent trData) {
		// Builds a new card from the returned bankCode and bankCardNumber extras and stores it in
		// the data bus. It then sets the state to NEWCARD, turns the footer attribute off, shows
		// the confirm button and redraws the controller for that state.
		if (!PaymentUtil.isEmptyString(trData)) {
			CreditCard creditCard = new CreditCard();
			CurrentPayCard currentPayCard = new CurrentPayCard();
			creditCard.setBankcode(trData.getStringExtra("bankCode"));
			currentPayCard.setCardNumber(trData.getStringExtra("bankCardNumber"));
			currentPayCard.setCreditCard(creditCard);
			dataBus.setCurrentPayCard(currentPayCard);
			dataBus.setCurrentPayStateType(CIBaseViewController.PayStateType.NEWCARD);
			businessFacade.setFootViewAtt(false);
			confirmPay.setVisibility(View.VISIBLE);
			payViewController.switchPaytateView(dataBus.getCurrentPayStateType());
		}
	}

	@SuppressWarnings("unchecked")
	public void update(Observable o, Object data) {
		// Payloads that are not Maps are ignored, and a Map that is not a HashMap fails the cast.
		// Once the views are taken, the footer price is set.
		if (data instanceof Map<?, ?>) {
			initBizView((HashMap<String, View>) data);
			setPriceInfo();
		}
	}

	/**
	 * 初始化view
	 * 
	 * @param data
	 */
	private void initBizView(Map<String, View> data) {
		// Each key is optional, and a missing key keeps the field's previous view. Views under the
		// foot, emergency-view and price keys must be TextViews and the switch must be an
		// ImageView, or the casts throw.
		if (PaymentUtil.isEmptyString(data) || (data.size() == 0)) {
			return;
		}
		if (data.containsKey("addview_flag_foot1")) {
			foot1 = (TextView) data.get("addview_flag_foot1");
			CollectInfoUtil.setFootViewAtt(this, foot1, true);
		}
		if (data.containsKey("addview_flag_foot2")) {
			foot2 = (TextView) data.get("addview_flag_foot2");
			CollectInfoUtil.setFootViewAtt(this, foot2, true);
		}
		if(data.containsKey("addview_flag_emergency_view")){
			emergencyView = (TextView) data.get("addview_flag_emergency_view");
		}
		if(data.containsKey("addview_flag_emergency_switch")){
			emergencySwitch = (ImageView) data.get("addview_flag_emergency_switch");
		}
		if(data.containsKey("addview_flag_emergency_contaniner")){
			emergencyContaniner = data.get("addview_flag_emergency_contaniner");
		}
		if (data.containsKey("addview_flag_order_totalprice")) {
			payment_order_totalprice = (TextView) data
					.get("addview_flag_order_totalprice");
		}
		if (data.containsKey("addview_flag_order_totalprice_tag")) {
			payment_order_totalprice_tag = (TextView) data
					.get("addview_flag_order_totalprice_tag");
		}
	}

	/**
	 * 重新设置业务相关UI Style
	 */
	private void refreshBusinessViewStyle() {
		// The three hooks are empty here and run once from initContentView, so subclasses override
		// them to style the header, button and footer.
		setTitleStyle();
		setButtonStyle();
		setFootViewStyle();
	}

	protected void setTitleStyle() {
	}

	protected void setButtonStyle() {
	}

	protected void setFootViewStyle() {
	}

	/**
	 * set bizType
	 */
	protected abstract void setBizType();

	@Override
	protected void onDestroy() {
		// Releases the data bus, facade and controller before the base teardown. This assumes
		// initContentView created both the facade and the controller.
		releaseData();
		super.onDestroy();
	}

	private void releaseData() {
		dataBus.releaseData();
		businessFacade.release();
		payViewController.releaseControllerData();
	}

	/**
	 * back view
	 */
	@Override
	public void back() {
		// When going back is not allowed, a dialog is shown. Its confirm choice records a click,
		// sets RESULT_CANCELED and finishes; its continue choice does nothing and keeps the user
		// on the page.
		if (!dataBus.isCanBack()) {
			PaymentUtil.showInfo(
					this,
					getString(R.string.payment_pay_fillin_order_back),
					getString(R.string.payment_view_order),
					getString(R.string.payment_goon_pay),
					new IHttpErrorConfirmListener() {
						@Override
						public void onHttpErrorConfirm(ElongRequest tr) {
							PaymentCountlyUtils.sendClickSpot("BookingPaymenPage", "back_checkorder");
							setResult(RESULT_CANCELED, null);
							finish();
						}
						@Override
						public void onHttpContinue(ElongRequest tr) {
						}
					});
		} else {
			super.back();
		}
	}
}
