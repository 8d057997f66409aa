/*
 * Routes a tapped third-party pay method to its wallet app. onPayMethodItemClick picks the method
 * (from the bus if already set, else from the product code) and checks the app is installed. For
 * WEIXIN, ALIPAY and QQ it remembers the method in payingMethod and posts a payment_pay request
 * tagged TAG_THIRD_PAY; WXSHARE instead shares a pay link right away. processThirdPayParams
 * handles that reply and hands payParams to the app chosen by payingMethod, so setPaymentDataBus
 * must be called before any click.
 */
package com.velralio.payment.extraction.facade;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.request.PayRequest;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.qqpay.QQClientPayActivity;
import com.velralio.payment.paymethod.qqpay.QQClientPayUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinPayUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.sharelibrary.util.ElongWxUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 三方支付（微信、支付宝、QQ钱包、微信代付）分发
 */
public class ThirdPayFacade {

	/**
	 * Request code under which the QQ pay screen's result comes back to the counter activity.
	 */
	public static final int ACTIVITY_QQ_PAY = 12;
	public static final String TAG_THIRD_PAY = "third_pay";
	private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

	private final AbsPaymentCounterActivity paymentActivity;
	private PaymentDataBus paymentDataBus;
	/**
	 * Method of the request in flight; -1 until a click passes the install checks, and written
	 * only on the path that sends payment_pay.
	 */
	private int payingMethod = -1;

	public ThirdPayFacade(AbsPaymentCounterActivity paymentActivity) {
		this.paymentActivity = paymentActivity;
	}

	public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
		this.paymentDataBus = paymentDataBus;
	}

	/**
	 * 支付方式取自数据总线（自动跳转时已设置），否则取自支付产品编号
	 */
	public void onPayMethodItemClick(PaymentSortInfo payMethod) {
		// A non-negative method already on the bus takes precedence over the tapped item's product
		// code.
		int method = paymentDataBus.getPayMethod();
		if (method < 0) {
			method = getPayMethod(PayMethodUtil.getPayMethodType(payMethod));
		}
		PaymentCountlyUtils.sendClickSpot("paymentPage", "paymethod_" + payMethod.productCode);
		switch (method) {
			case PaymentConstants.PAYMETHOD_WEIXIN:
				if (!createWXApi().isWXAppInstalled()) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_weixin_not_installed));
					return;
				}
				break;
			case PaymentConstants.PAYMETHOD_ALIPAY:
				if (paymentActivity.getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE) == null) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_alipay_not_installed));
					return;
				}
				break;
			case PaymentConstants.PAYMETHOD_QQ:
				if (!QQClientPayUtil.isMqqInstalled(paymentActivity) || !QQClientPayUtil.isMqqSupportPay(paymentActivity)) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_qq_not_installed));
					return;
				}
				break;
			case PaymentConstants.PAYMETHOD_WXSHARE:
				if (!createWXApi().isWXAppInstalled()) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_weixin_not_installed));
					return;
				}
				// Friend-pay needs no server pay parameters: order id, trade token, total price
				// and product name go into a JSON string that WeiXinPayUtil turns into the shared
				// link, and the method returns without touching payingMethod.
				JSONObject params = new JSONObject();
				params.put("orderId", paymentDataBus.getOrderId());
				params.put("tradeNo", paymentDataBus.getTradeToken());
				params.put("totalPrice", paymentDataBus.getTotalPrice());
				params.put("productName", paymentDataBus.getWeiXinProductName());
				WeiXinPayUtil.sendFriendToPay(paymentActivity, WeiXinPayUtil.getSharePayUrl(params.toJSONString()));
				return;
			// Any other method, including -1 from an unmapped type such as BANKCARD, shows an
			// error and sends nothing.
			default:
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_get_paymethod_error));
				return;
		}
		// Stored before the request so processThirdPayParams knows which app to open when the
		// reply arrives.
		payingMethod = method;
		requestThirdPayParams(payMethod);
	}

	/**
	 * Maps the four wallet types to PaymentConstants codes; every other PayMethodType gives -1.
	 */
	private int getPayMethod(PayMethodType type) {
		switch (type) {
			case WEIXIN:
				return PaymentConstants.PAYMETHOD_WEIXIN;
			case ALIPAY:
				return PaymentConstants.PAYMETHOD_ALIPAY;
			case QQPAY:
				return PaymentConstants.PAYMETHOD_QQ;
			case WXSHAREPAY:
				return PaymentConstants.PAYMETHOD_WXSHARE;
			default:
				return -1;
		}
	}

	private IWXAPI createWXApi() {
		return ElongWxUtil.getInstance().creatWXApi(paymentActivity);
	}

	/**
	 * 向服务端下单，取三方支付参数
	 */
	private void requestThirdPayParams(PaymentSortInfo payMethod) {
		// Starts from the bus's common pay request and adds the chosen product id; the
		// TAG_THIRD_PAY tag marks this payment_pay call as the third-party one.
		PayRequest req = PaymentServiceController.buildPayRequest(paymentDataBus);
		req.payment_product_id = payMethod.paymentProductId;
		req.setTag(TAG_THIRD_PAY);
		paymentActivity.requestHttp(req, PaymentApi.payment_pay, StringResponse.class, true);
	}

	/**
	 * 三方支付参数回调：交给对应客户端
	 */
	public void processThirdPayParams(IResponse<?> response) {
		String result = response.toString();
		if (paymentActivity.checkResponseIsError(result)) {
			return;
		}
		// A reply that passes the error check but lacks a payParams object counts as a failure to
		// get the pay method.
		JSONObject payParams = JSON.parseObject(result).getJSONObject("payParams");
		if (payParams == null) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_get_paymethod_error));
			return;
		}
		switch (payingMethod) {
			case PaymentConstants.PAYMETHOD_WEIXIN:
				// Copies the server's signed fields into the WeChat SDK PayReq and registers the
				// app id from the reply before sending it.
				PayReq req = new PayReq();
				req.appId = payParams.getString("appId");
				req.partnerId = payParams.getString("partnerId");
				req.prepayId = payParams.getString("prepayId");
				req.nonceStr = payParams.getString("nonceStr");
				req.timeStamp = payParams.getString("timeStamp");
				req.packageValue = payParams.getString("packageValue");
				req.sign = payParams.getString("sign");
				IWXAPI api = createWXApi();
				api.registerApp(req.appId);
				api.sendReq(req);
				break;
			case PaymentConstants.PAYMETHOD_ALIPAY:
				// payUrl is opened with ACTION_VIEW, leaving the system to pick the handler for
				// that URI.
				paymentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payParams.getString("payUrl"))));
				break;
			case PaymentConstants.PAYMETHOD_QQ:
				Intent intent = new Intent(paymentActivity, QQClientPayActivity.class);
				// The whole payParams object goes to QQClientPayActivity as a JSON string in the
				// PaymentUrl extra.
				intent.putExtra("PaymentUrl", payParams.toJSONString());
				paymentActivity.startActivityForResultFadeIn(intent, ACTIVITY_QQ_PAY);
				break;
			default:
				break;
		}
	}
}
