/*
 * Drives the checkout page for an order. It builds the cash-account, point and third-party facades
 * over a shared PaymentDataBus, fires requests for pay products, cash-account info and point
 * configs, and routes each response by its PaymentApi value through processTask. Pay products are
 * split into a shown list and a "more" list that opens in a popup; picking one sets
 * currentPayMethod on the bus and re-evaluates whether the confirm button is enabled. The pay
 * click either pays entirely from cash account and points, opens the bank card page, or hands off
 * to ThirdPayFacade, and the successes handled here end in paySuccess.
 * instancePaymentServiceState, setConfirmPay and initPaymentServiceView must run before
 * startPaymentServiceLogic, since later steps use the facades, views and button those calls set.
 */
package com.velralio.payment.extraction;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.customview.PayMethodPopupWindow;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.request.CMBPayStatusRequest;
import com.velralio.payment.entity.request.GetPayProdsByOrderIdV2Req;
import com.velralio.payment.entity.request.PayRequest;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.extraction.facade.PointViewFacade;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 收银台流程控制：请求支付产品、现金账户与积分，展示支付方式，分发支付点击，处理支付结果
 */
public class PaymentServiceController implements Observer {

	/**
	 * Request code for the bank card page; onActivityResult treats any RESULT_OK under it as a
	 * paid order.
	 */
	public static final int ACTIVITY_BANK_CARD = 11;

	private AbsPaymentCounterActivity paymentActivity;
	private PaymentDataBus paymentDataBus;
	private AndroidLWavesTextView confirmPay;
	private CashViewFacade cashViewFacade;
	private PointViewFacade pointViewFacade;
	private ThirdPayFacade thirdPayFacade;

	private TextView totalPriceView;
	private TextView totalPriceTagView;
	private ListView payMethodList;
	private TextView morePayMethod;
	private PayMethodPopupWindow payMethodPopupWindow;
	/**
	 * shownPayMethods is the list the main adapter holds, so list positions index it directly;
	 * morePayMethods holds the overflow offered in the popup.
	 */
	private final List<PaymentSortInfo> shownPayMethods = new ArrayList<PaymentSortInfo>();
	private final List<PaymentSortInfo> morePayMethods = new ArrayList<PaymentSortInfo>();
	private NewCashDeskPayMethodAdapter payMethodAdapter;

	public PaymentServiceController(AbsPaymentCounterActivity paymentActivity, PaymentDataBus paymentDataBus) {
		this.paymentActivity = paymentActivity;
		this.paymentDataBus = paymentDataBus;
	}

	/**
	 * Must run before initPaymentServiceView and startPaymentServiceLogic, which call into the
	 * facades created here; the point facade is also stored on the bus so holders of the bus can
	 * reach it.
	 */
	public void instancePaymentServiceState() {
		cashViewFacade = new CashViewFacade(paymentActivity, this);
		cashViewFacade.setPaymentDataBus(paymentDataBus);
		pointViewFacade = new PointViewFacade(paymentActivity, paymentDataBus, cashViewFacade);
		paymentDataBus.pointViewFacade = pointViewFacade;
		thirdPayFacade = new ThirdPayFacade(paymentActivity);
		thirdPayFacade.setPaymentDataBus(paymentDataBus);
		// 调用方传入已用现金账户支付的金额时为第二轮支付
		paymentDataBus.isSeconedCashPay = paymentDataBus.getCaPayAmount() > 0;
	}

	public void setConfirmPay(AndroidLWavesTextView confirmPay) {
		this.confirmPay = confirmPay;
	}

	/**
	 * Needs the facades from instancePaymentServiceState; single choice mode lets setItemChecked
	 * mark one method at a time.
	 */
	public void initPaymentServiceView() {
		totalPriceView = (TextView) paymentActivity.findViewById(R.id.payment_counter_totalprice);
		totalPriceTagView = (TextView) paymentActivity.findViewById(R.id.payment_counter_totalprice_tag);
		payMethodList = (ListView) paymentActivity.findViewById(R.id.payment_paymethod_list);
		payMethodList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		payMethodAdapter = new NewCashDeskPayMethodAdapter(paymentActivity, shownPayMethods);
		payMethodList.setAdapter(payMethodAdapter);
		payMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes shownPayMethods directly, because that list backs
				// payMethodAdapter.
				selectPayMethod(shownPayMethods.get(position));
			}
		});
		morePayMethod = (TextView) paymentActivity.findViewById(R.id.payment_more_paymethod);
		morePayMethod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMorePayMethods();
			}
		});
		pointViewFacade.initPointView();
		cashViewFacade.initPayPriceData();
		// Until other data arrives, the header shows the full order total with the "订单总价" tag.
		setPriceData("￥ " + PaymentUtil.doubleFormat(paymentDataBus.getTotalPrice()), "订单总价");
	}

	/**
	 * 开始支付流程：支付产品、现金账户、积分配置
	 */
	public void startPaymentServiceLogic() {
		// All three requests go out at once; their responses can arrive in any order and each is
		// handled separately in processTask.
		requestPayProds();
		CAPay();
		pointViewFacade.requestPointConfigs();
	}

	public void requestPayProds() {
		GetPayProdsByOrderIdV2Req req = new GetPayProdsByOrderIdV2Req();
		req.channelType = PaymentConstants.CHANNEL_TYPE;
		req.bizType = paymentDataBus.getBizType();
		req.language = PaymentConstants.LANGUAGE;
		req.cardNo = UserClientUtil.getCardNo();
		req.orderId = paymentDataBus.getOrderId();
		req.proxyId = UserClientUtil.getProxy();
		req.tradeToken = paymentDataBus.getTradeToken();
		// BigDecimal.valueOf uses the double's shortest decimal string, so a total of 199.9 is
		// sent as 199.9 rather than its binary expansion.
		req.orderAmount = BigDecimal.valueOf(paymentDataBus.getTotalPrice());
		// true shows the loading dialog; StringResponse lets processTask read the raw JSON through
		// toString.
		paymentActivity.requestHttp(req, PaymentApi.getPayProdsByOrderIdV2, StringResponse.class, true);
	}

	public void CAPay() {
		cashViewFacade.processCAInfoFromAPI();
	}

	public void setPriceData(String price, String tag) {
		totalPriceView.setText(price);
		totalPriceTagView.setText(tag);
	}

	/**
	 * Joins the names of methods with supportCaFlag using "、"; for example, from A, B and C with
	 * only A and C flagged the result is "A、C", and it is empty when the list is null or none are
	 * flagged.
	 */
	public String getCASupportTips() {
		StringBuilder tips = new StringBuilder();
		if (paymentDataBus.list4ApiPaySortMethods != null) {
			for (PaymentSortInfo info : paymentDataBus.list4ApiPaySortMethods) {
				if (info != null && info.supportCaFlag) {
					if (tips.length() > 0) {
						tips.append("、");
					}
					tips.append(PayMethodUtil.getPayMethodName(info));
				}
			}
		}
		return tips.toString();
	}

	public void processTask(ElongRequest request, IResponse<?> response) {
		IHusky husky = request.getRequestOption().getHusky();
		// Null responses and requests whose husky is not a PaymentApi are dropped before the
		// switch.
		if (response == null || !(husky instanceof PaymentApi)) {
			return;
		}
		switch ((PaymentApi) husky) {
			case getBankCardTypeList:
				List<BankCardTypeInfo> banks = SupportBankUtil.processSupportBankCardResp(JSON.parseObject(response.toString()));
				// The cached bank list is only replaced by a non-empty result, so an empty or
				// failed parse keeps the earlier list.
				if (banks != null && banks.size() > 0) {
					paymentDataBus.bankCardTypeInfos = banks;
					SupportBankUtil.saveSupportBank(paymentActivity, banks);
				}
				break;
			case getPayProdsByOrderIdV2:
				processPayProds(response);
				break;
			case getCaAmountByBizType:
				cashViewFacade.processCAInfoFromCashAccount(response);
				break;
			case getPointConfigs:
				pointViewFacade.processPointConfigs(response);
				break;
			case payment_pay:
				// payment_pay serves both third-party ordering and account payment; requests
				// tagged TAG_THIRD_PAY go to ThirdPayFacade, and the rest, such as the untagged
				// one from requestAccountPay, count as paid when they pass the error check.
				if (ThirdPayFacade.TAG_THIRD_PAY.equals(request.getRequestOption().getTag())) {
					thirdPayFacade.processThirdPayParams(response);
				} else if (!paymentActivity.checkResponseIsError(response.toString())) {
					paySuccess(null);
				}
				break;
			case getPayStatus:
				processPayStatus(response);
				break;
			case ValidCreditCardLastFourNumV2Req:
				// Only an error message is shown here; a passing check leads to no further step in
				// this method.
				paymentActivity.checkResponseIsError(response.toString());
				break;
			default:
				break;
		}
	}

	private void processPayProds(IResponse<?> response) {
		String result = response.toString();
		// On an error response the method list is left as it was.
		if (paymentActivity.checkResponseIsError(result)) {
			return;
		}
		GetPayProdsByOrderIdV2Resp resp = JSON.parseObject(result, GetPayProdsByOrderIdV2Resp.class);
		paymentDataBus.list4ApiPaySortMethods = resp.paymentSortInfos;
		paymentDataBus.defaultDisplayCount = resp.defaultDisplayCount;
		// Stores the returned methods and display count on the bus, then rebuilds and shows the
		// lists.
		processPayMethodWithCardHistory(true);
	}

	/**
	 * 展示支付方式列表：前 defaultDisplayCount 个直接展示，其余放入“更多支付方式”
	 */
	public void processPayMethodWithCardHistory(boolean show) {
		// Both lists are cleared first, so repeated calls rebuild them rather than append.
		shownPayMethods.clear();
		morePayMethods.clear();
		List<PaymentSortInfo> all = paymentDataBus.list4ApiPaySortMethods;
		if (all != null) {
			// Example: 5 returned methods with defaultDisplayCount 3 put 3 in the list and 2
			// behind "more"; a count of 0 shows all 5 and hides "more".
			int count = paymentDataBus.defaultDisplayCount > 0 ? paymentDataBus.defaultDisplayCount : all.size();
			for (PaymentSortInfo info : all) {
				// Null entries are skipped and do not use up a shown slot.
				if (info == null) {
					continue;
				}
				if (shownPayMethods.size() < count) {
					shownPayMethods.add(info);
				} else {
					morePayMethods.add(info);
				}
			}
		}
		// The adapter holds shownPayMethods itself, so notifying is enough to redraw it.
		payMethodAdapter.notifyDataSetChanged();
		payMethodList.setVisibility(show ? View.VISIBLE : View.GONE);
		morePayMethod.setVisibility(show && morePayMethods.size() > 0 ? View.VISIBLE : View.GONE);
		// A default is only applied when nothing is chosen yet, so an earlier choice on the bus
		// survives a rebuild; the first flagged entry among the shown methods wins, and flagged
		// entries in the "more" list are not considered.
		if (paymentDataBus.currentPayMethod == null) {
			for (int i = 0; i < shownPayMethods.size(); i++) {
				if (shownPayMethods.get(i).defaultCheckFlag) {
					payMethodList.setItemChecked(i, true);
					paymentDataBus.currentPayMethod = shownPayMethods.get(i);
					break;
				}
			}
		}
		// Requires setConfirmPay to have been called, since the button is dereferenced here.
		refreshConfirmButton();
	}

	private void showMorePayMethods() {
		// The popup gets a copy of morePayMethods, so removing the chosen entry from
		// morePayMethods does not change the popup's own list.
		NewCashDeskPayMethodAdapter adapter = new NewCashDeskPayMethodAdapter(paymentActivity,
				new ArrayList<PaymentSortInfo>(morePayMethods));
		payMethodPopupWindow = new PayMethodPopupWindow(paymentActivity,
				paymentActivity.getString(R.string.payment_choose_paymethod), adapter);
		ListView popupList = (ListView) payMethodPopupWindow.getContentView()
				.findViewById(R.id.payment_popup_paymethods_container);
		popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PaymentSortInfo info = (PaymentSortInfo) parent.getItemAtPosition(position);
				// 选中的方式移到已展示的列表中
				morePayMethods.remove(info);
				// The chosen method is appended at the end, which is why the checked index is size
				// - 1.
				shownPayMethods.add(info);
				payMethodAdapter.notifyDataSetChanged();
				morePayMethod.setVisibility(morePayMethods.size() > 0 ? View.VISIBLE : View.GONE);
				payMethodList.setItemChecked(shownPayMethods.size() - 1, true);
				selectPayMethod(info);
				payMethodPopupWindow.dismiss();
			}
		});
		// The popup is anchored to the decor view at the bottom of the window.
		payMethodPopupWindow.showAtLocation(paymentActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	private void selectPayMethod(PaymentSortInfo info) {
		paymentDataBus.currentPayMethod = info;
		// Resets the integer pay method to -1, its initial value, whenever a sorted method is
		// picked.
		paymentDataBus.setPayMethod(-1);
		refreshConfirmButton();
	}

	private void refreshConfirmButton() {
		// Example: with nothing left to pay and the cash account on, the button is enabled without
		// a method; with 30 still to pay and no method chosen, it is disabled.
		boolean coveredWithoutMethod = paymentDataBus.getCaProCash() <= 0
				&& (paymentDataBus.isCAOpen() || paymentDataBus.pointOpen);
		confirmPay.setEnabled(paymentDataBus.currentPayMethod != null || coveredWithoutMethod);
	}

	/**
	 * 付款按钮
	 */
	public void onPayClickEvent(boolean byUser) {
		// The Countly click spot is only sent for user taps, not for calls made with byUser false.
		if (byUser) {
			PaymentCountlyUtils.sendClickSpot("paymentPage", "pay");
		}
		// Same condition as refreshConfirmButton: when cash account or points cover everything, no
		// pay method is needed.
		if (paymentDataBus.getCaProCash() <= 0 && (paymentDataBus.isCAOpen() || paymentDataBus.pointOpen)) {
			requestAccountPay();
			return;
		}
		PaymentSortInfo info = paymentDataBus.currentPayMethod;
		// Reached when no method is chosen, for example when this is called with byUser false
		// before any selection.
		if (info == null) {
			PaymentUtil.showToast(paymentActivity, paymentActivity.getString(R.string.payment_choose_paymethod), true);
			return;
		}
		PayMethodType type = PayMethodUtil.getPayMethodType(info);
		// Bank card, credit and debit types open AddNewBankCardActivity; every other type goes to
		// ThirdPayFacade.
		if (type == PayMethodType.BANKCARD || type == PayMethodType.CREDIT || type == PayMethodType.DEBIT) {
			gotoBankCardPage(info);
		} else {
			thirdPayFacade.onPayMethodItemClick(info);
		}
	}

	/**
	 * 现金账户（已验证密码）与积分付清全部金额
	 */
	private void requestAccountPay() {
		PayRequest req = buildPayRequest(paymentDataBus);
		paymentActivity.requestHttp(req, PaymentApi.payment_pay, StringResponse.class, true);
	}

	/**
	 * 支付请求：订单、子订单、现金账户与积分部分（三方支付也用它下单）
	 */
	public static PayRequest buildPayRequest(PaymentDataBus paymentDataBus) {
		PayRequest req = new PayRequest();
		req.cardNo = UserClientUtil.getCardNo();
		req.business_type = String.valueOf(paymentDataBus.getBizType());
		req.notify_url = paymentDataBus.getNotifyUrl();
		req.order_id = paymentDataBus.getOrderId();
		req.trade_no = paymentDataBus.getTradeToken();
		req.total_amt = paymentDataBus.getTotalPrice();
		req.companyCode = paymentDataBus.companyCode;
		req.subOrders = paymentDataBus.getSubOrderDetails();
		// The cash account part is only sent when the account is switched on and this is not a
		// second round; on a second round the request carries no ca.
		if (paymentDataBus.isCAOpen() && !paymentDataBus.isSeconedCashPay) {
			CashAccount ca = new CashAccount();
			ca.setCaAmt(paymentDataBus.getCaPayAmount());
			ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
			ca.setCaCurrency(PaymentConstants.CURRENCY_RMB);
			req.ca = ca;
		}
		// Points are left out on a second point round; otherwise the bus's point4PointPay is sent
		// as it is.
		req.point = paymentDataBus.isSeconedPointPay ? null : paymentDataBus.point4PointPay;
		return req;
	}

	/**
	 * Hands the order, amounts and cash and point state to the bank card page, whose result
	 * returns under ACTIVITY_BANK_CARD; info must be Parcelable for the cast below.
	 */
	private void gotoBankCardPage(PaymentSortInfo info) {
		Intent intent = new Intent(paymentActivity, AddNewBankCardActivity.class);
		intent.putExtra("new_card_veriy_from_flag", AddNewBankCardActivity.FROM_FLAG_COUNTER);
		intent.putExtra("bizType", paymentDataBus.getBizType());
		intent.putExtra("orderId", paymentDataBus.getOrderId());
		intent.putExtra("tradeToken", paymentDataBus.getTradeToken());
		intent.putExtra("notifyUrl", paymentDataBus.getNotifyUrl());
		intent.putExtra("totalPrice", paymentDataBus.getTotalPrice());
		intent.putExtra("stillNeedPay", paymentDataBus.getCaProCash());
		intent.putExtra("isOpenCA", paymentDataBus.isCAOpen());
		intent.putExtra("caPayAmount", paymentDataBus.getCaPayAmount());
		intent.putExtra("isSeconedCashPay", paymentDataBus.isSeconedCashPay);
		intent.putExtra("isSeconedPointPay", paymentDataBus.isSeconedPointPay);
		intent.putExtra("bundle_key_4_point", paymentDataBus.point4PointPay);
		intent.putExtra("bundle_key_4_companycode", paymentDataBus.companyCode);
		intent.putExtra("device", paymentDataBus.device);
		intent.putExtra("paymentSortInfo", (android.os.Parcelable) info);
		// Also locks the window until this page resumes.
		paymentActivity.startActivityForResultFadeIn(intent, ACTIVITY_BANK_CARD);
	}

	/**
	 * 三方支付返回后查询支付状态
	 */
	private void requestPayStatus() {
		CMBPayStatusRequest req = new CMBPayStatusRequest();
		req.tradeNo = paymentDataBus.getTradeToken();
		paymentActivity.requestHttp(req, PaymentApi.getPayStatus, StringResponse.class, true);
	}

	private void processPayStatus(IResponse<?> response) {
		String result = response.toString();
		if (paymentActivity.checkResponseIsError(result)) {
			return;
		}
		// payStatus 1 means paid; any other value, including a missing field read as 0, shows the
		// error message.
		if (JSON.parseObject(result).getIntValue("payStatus") == 1) {
			paySuccess(null);
		} else {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_get_paymethod_error));
		}
	}

	/**
	 * 支付完成：通知业务线并把结果交给调用方
	 */
	private void paySuccess(Intent data) {
		if (data == null) {
			// processTask and processPayStatus pass null, so a new Intent is made to carry the
			// success flag.
			data = new Intent();
		}
		data.putExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, true);
		// The order page is opened before the result is set and this page finishes.
		paymentActivity.gotoSeeOrderInfo();
		paymentActivity.setResult(Activity.RESULT_OK, data);
		paymentActivity.finish();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// The cash page returns one of three outcomes: paid in full, an amount applied, or
			// cancelled.
			case CashViewFacade.ACTIVITY_CASH_PAY:
				if (resultCode == Activity.RESULT_OK && data != null
						&& data.getBooleanExtra(PaymentConstants.BUNDLE_KEY_PAY_SUCCESS, false)) {
					paySuccess(data);
				} else if (resultCode == Activity.RESULT_OK) {
					// 现金账户本次使用的金额，从仍需支付中扣除
					paymentDataBus.setCaPayAmount(data == null ? 0 : data.getDoubleExtra("caAmount", 0));
					// Recomputes the cash account state after the amount just stored; a missing
					// Intent counts as 0.
					cashViewFacade.processCAInfoFromCashPage();
				} else {
					// Any non-OK return turns the cash account switch back off.
					cashViewFacade.setSwitch(false);
				}
				break;
			case ACTIVITY_BANK_CARD:
				if (resultCode == Activity.RESULT_OK) {
					// Any RESULT_OK from the bank card page counts as paid, and its data is passed
					// on to the caller.
					paySuccess(data);
				}
				break;
			case ThirdPayFacade.ACTIVITY_QQ_PAY:
				if (resultCode == Activity.RESULT_OK) {
					// RESULT_OK from the QQ page only triggers a status query; processPayStatus
					// decides whether the order is paid.
					requestPayStatus();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Non-null data also recomputes the point state; null data only refreshes the button.
		if (pointViewFacade != null && data != null) {
			pointViewFacade.processPointInoFromAPI();
		}
		// Guarded because a notification can arrive before setConfirmPay or initPaymentServiceView
		// has run.
		if (confirmPay != null && payMethodAdapter != null) {
			refreshConfirmButton();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true to consume the back key while the popup is open; otherwise it returns false
		// so the activity handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && payMethodPopupWindow != null && payMethodPopupWindow.isShowing()) {
			payMethodPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	public void releaseData() {
		if (payMethodPopupWindow != null && payMethodPopupWindow.isShowing()) {
			payMethodPopupWindow.dismiss();
		}
		// Requires instancePaymentServiceState to have run, since cashViewFacade is used without a
		// null check.
		cashViewFacade.release();
		payMethodPopupWindow = null;
		thirdPayFacade = null;
		pointViewFacade = null;
	}
}
