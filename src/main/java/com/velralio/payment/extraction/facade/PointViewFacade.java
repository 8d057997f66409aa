/*
 * Drives the points-deduction row of the payment counter: initPointView binds the views and hides
 * the row, requestPointConfigs asks the server for point settings, and processPointConfigs takes
 * the reply, stores it on the shared PaymentDataBus and redraws. processPointInoFromAPI is the
 * single redraw path; it reads the bus, shows or hides the row, and sets or clears the bus's
 * point4PointPay that a later payment request can carry. Toggling the switch flips pointOpen, then
 * re-syncs the cash-account switch through CashViewFacade before redrawing.
 */
package com.velralio.payment.extraction.facade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.GetPointConfigsResp;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.request.GetPointConfigsReq;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.pointpay.PointPayUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 积分抵扣View处理类
 */
public class PointViewFacade implements View.OnClickListener {

	private final AbsPaymentCounterActivity paymentActivity;
	private final PaymentDataBus paymentDataBus;
	private final CashViewFacade cashViewFacade;
	/**
	 * These view fields stay null until initPointView runs, so it must be called before anything
	 * reaches processPointInoFromAPI.
	 */
	private View pointContainer;
	private TextView pointDesc;
	private ImageView pointSwitch;

	public PointViewFacade(AbsPaymentCounterActivity paymentActivity, PaymentDataBus paymentDataBus,
			CashViewFacade cashViewFacade) {
		this.paymentActivity = paymentActivity;
		this.paymentDataBus = paymentDataBus;
		this.cashViewFacade = cashViewFacade;
	}

	public void initPointView() {
		pointContainer = paymentActivity.findViewById(R.id.payment_point_container);
		pointDesc = (TextView) paymentActivity.findViewById(R.id.payment_point_desc);
		pointSwitch = (ImageView) paymentActivity.findViewById(R.id.payment_point_switch);
		pointSwitch.setOnClickListener(this);
		pointContainer.setVisibility(View.GONE);
	}

	/**
	 * 登录用户且业务支持积分时请求积分配置
	 */
	public void requestPointConfigs() {
		int pointBizType = PointPayUtil.getPointBizType(paymentDataBus.getBizType());
		// A point business type of -1 means the current business has no point support; guests and
		// a card number of 0 also skip the request.
		if (pointBizType == -1 || !UserClientUtil.isLogin() || UserClientUtil.getCardNo() == 0) {
			return;
		}
		GetPointConfigsReq req = new GetPointConfigsReq();
		req.cardNo = UserClientUtil.getCardNo();
		req.channelType = PaymentConstants.CHANNEL_TYPE;
		req.businessType = pointBizType;
		req.language = PaymentConstants.LANGUAGE;
		PointPayUtil.requestGetPointConfigsReq(paymentActivity, req);
	}

	/**
	 * 积分配置接口回调
	 */
	public void processPointConfigs(IResponse<?> response) {
		String result = response.toString();
		if (paymentActivity.checkResponseIsError(result)) {
			return;
		}
		GetPointConfigsResp resp = JSON.parseObject(result, GetPointConfigsResp.class);
		if (resp.available && resp.pointAvailable && resp.pointConfig != null) {
			paymentDataBus.orderPointConfigResponse = resp.pointConfig;
			// pointSelected is copied into pointOpen before the cash switch reads isCAOpen(), so
			// both switches reflect the same point state.
			paymentDataBus.pointOpen = paymentDataBus.pointSelected;
			cashViewFacade.setSwitch(paymentDataBus.isCAOpen());
			processPointInoFromAPI();
		}
	}

	/**
	 * 按当前积分配置刷新积分行与积分支付信息
	 */
	public void processPointInoFromAPI() {
		// Hides the row and drops point4PointPay when there is no config, no positive deductible
		// amount, or isSeconedPointPay is set.
		if (paymentDataBus.orderPointConfigResponse == null || paymentDataBus.pointAmountForUI <= 0
				|| paymentDataBus.isSeconedPointPay) {
			pointContainer.setVisibility(View.GONE);
			paymentDataBus.point4PointPay = null;
			return;
		}
		pointContainer.setVisibility(View.VISIBLE);
		// usedPoint4UIShow is cast to int, so a fractional count is truncated; for example 150.7
		// shows as 150.
		pointDesc.setText(paymentActivity.getString(R.string.payment_point_desc,
				(int) paymentDataBus.usedPoint4UIShow, PaymentUtil.doubleFormat(paymentDataBus.pointAmountForUI)));
		pointSwitch.setSelected(paymentDataBus.pointOpen);
		// A Point is attached only when the switch is on and pointAmount is positive; pointOpen
		// true with pointAmount 0 still clears point4PointPay.
		if (paymentDataBus.pointOpen && paymentDataBus.pointAmount > 0) {
			Point point = new Point();
			point.point_business_type = PointPayUtil.getPointBizType(paymentDataBus.getBizType());
			point.point_amt = paymentDataBus.pointAmount;
			point.point_member_card_no = UserClientUtil.getCardNo();
			paymentDataBus.point4PointPay = point;
		} else {
			paymentDataBus.point4PointPay = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Taps during a locked window change nothing, not even the click spot.
		if (paymentActivity.isWindowLocked()) {
			return;
		}
		paymentDataBus.pointOpen = !paymentDataBus.pointOpen;
		// pointAmount must be set before the redraw, which builds the Point from it: turning on
		// copies pointAmountForUI (say 5.0), turning off sets 0 so the Point is cleared.
		paymentDataBus.pointAmount = paymentDataBus.pointOpen ? paymentDataBus.pointAmountForUI : 0;
		cashViewFacade.setSwitch(paymentDataBus.isCAOpen());
		processPointInoFromAPI();
		PaymentCountlyUtils.sendClickSpot("paymentPage", "point_on_off");
	}
}
