/*
 * Sends the two requests used by this payment mode through the calling BaseNetActivity's
 * requestHttp: the pay request and a simple order-details lookup. Both expect a StringResponse.
 * Exceptions raised while building or sending are logged and swallowed.
 */
package com.velralio.payment.paymethod.trustlive;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.request.TrustPayRequest;
import com.velralio.payment.utils.PaymentLogWriter;

public class TrustLivePayUtil {

	/**
	 * 信付定免密支付接口
	 * 
	 * @param act
	 * @param req
	 */
	public static void trustPay(BaseNetActivity<IResponse<?>> act, TrustPayRequest req) {
		try {
			// The last argument is true here and false in the order-details call below.
			act.requestHttp(req, PaymentApi.payment_trustfreeze, StringResponse.class, true);
		} catch (Exception e) {
			// The log tag is this literal string, not the name of the PaymentApi constant.
			PaymentLogWriter.logException("payment_trustreeze", "", e);
		}
	}
	
	/**
	 * 信付定使用的orderDetail
	 * 
	 * @Title: getSimpleHotelOrderDetailsForTrust
	 * @param: @param orderId
	 * @return: void
	 */
	public static void getSimpleHotelOrderDetailsForTrust(BaseNetActivity<IResponse<?>> act, String orderId) {
		try {
			// The body is a JSON object with a single orderId key; a null orderId is put as given.
			RequestOption paramRequest = new RequestOption();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderId", orderId);
			paramRequest.setJsonParam(jsonObject);
			act.requestHttp(paramRequest, PaymentApi.getSimpleOrderInfo, StringResponse.class, false);
		} catch (Exception e) {
			PaymentLogWriter.logException("getSimpleOrderInfo", "", e);
		}
	}
}
