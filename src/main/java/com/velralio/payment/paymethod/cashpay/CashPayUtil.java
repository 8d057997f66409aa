/*
 * Builds the three cash-account calls, for balance lookup, password check and final pay. Each is
 * sent through act.requestHttp tagged with its PaymentApi, so the calling activity's onTaskPost
 * tells the replies apart; CashPayActivity relies on the verifyCashAccountPwd and payment_pay
 * tags.
 */
package com.velralio.payment.paymethod.cashpay;

import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.GetCaAmountByBiztypeReq;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.VerifyCashAccountPwdRequest;
import com.velralio.payment.entity.request.PayRequest;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 现金账户请求
 */
public class CashPayUtil {

	/**
	 * 查询现金账户余额
	 */
	public static void getCashAccoutData(BaseNetActivity<IResponse<?>> act, int bizType, boolean useHongbao,
			double totalPrice) {
		GetCaAmountByBiztypeReq req = new GetCaAmountByBiztypeReq();
		req.setAccessToken(UserClientUtil.getSessionToken());
		// The member card number fills both the card and member card fields, and the order price
		// is sent as formatted text ending in 元.
		req.setCardNo(UserClientUtil.getCardNo());
		req.setMemberCardNo(UserClientUtil.getCardNo());
		req.setBizType(bizType);
		req.setOrderPrice(PaymentUtil.doubleFormat(totalPrice) + "元");
		act.requestHttp(req, PaymentApi.getCaAmountByBizType, StringResponse.class, true);
	}

	/**
	 * 校验现金账户支付密码
	 */
	public static void verifyCashAccountPwd(BaseNetActivity<IResponse<?>> act, String pwd) {
		VerifyCashAccountPwdRequest req = new VerifyCashAccountPwdRequest();
		req.AccessToken = UserClientUtil.getSessionToken();
		req.CardNo = UserClientUtil.getCardNo();
		req.Pwd = pwd;
		// The channel is sent as the string form of CHANNEL_TYPE.
		req.ChannelId = String.valueOf(PaymentConstants.CHANNEL_TYPE);
		act.requestHttp(req, PaymentApi.verifyCashAccountPwd, StringResponse.class, true);
	}

	/**
	 * 现金账户（及积分）付清订单
	 */
	public static void cashPay(BaseNetActivity<IResponse<?>> act, String orderId, String tradeToken,
			String notifyUrl, int bizType, double totalPrice, double caAmount, Point point, String companyCode) {
		PayRequest req = new PayRequest();
		req.cardNo = UserClientUtil.getCardNo();
		req.business_type = String.valueOf(bizType);
		req.order_id = orderId;
		req.trade_no = tradeToken;
		req.notify_url = notifyUrl;
		req.total_amt = totalPrice;
		req.companyCode = companyCode;
		CashAccount ca = new CashAccount();
		// The cash amount is rounded again through doubleFormatReturnDouble and marked as
		// CURRENCY_RMB, with the member card number as a string.
		ca.setCaAmt(PaymentUtil.doubleFormatReturnDouble(caAmount));
		ca.setCaCurrency(PaymentConstants.CURRENCY_RMB);
		ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
		req.ca = ca;
		// CashPayActivity passes null here when the point switch is off.
		req.point = point;
		act.requestHttp(req, PaymentApi.payment_pay, StringResponse.class, true);
	}
}
