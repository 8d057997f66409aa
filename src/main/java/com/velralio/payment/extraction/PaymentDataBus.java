/*
 * Mutable checkout state shared by the controller and the facades: order fields from
 * CreditCardPayData plus pay-method, countdown, cash-account and point data. Public fields are
 * read and written directly by those classes. countDownInfoLayout and pointViewFacade are
 * transient, so Java serialization skips these view-holding references. releaseData drops the
 * large and view-bound references when the page ends.
 */
package com.velralio.payment.extraction;

import com.velralio.payment.customview.CountDownInfoLayout;
import com.velralio.payment.entity.CreditCardPayData;
import com.velralio.payment.entity.OrderPointConfigResponse;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.facade.PointViewFacade;

import java.util.List;

/**
 * 收银台数据：订单信息、支付方式、现金账户与积分状态
 */
public class PaymentDataBus extends CreditCardPayData {
	private static final long serialVersionUID = 1L;

	private String productId;
	private String hotelName;
	private String weiXinProductName;
	private boolean inputedPwd;
	private List<SubOrderDetail> subOrderDetails;
	/**
	 * -1 means no integer pay method is set; PaymentServiceController.selectPayMethod resets it to
	 * -1 whenever a sorted method is picked.
	 */
	private int payMethod = -1;
	private int counterPayType;

	// 退保险金额
	public int cancelingCoverage;
	// 业务线是否选中积分
	public boolean pointSelected;
	// 倒计时
	public String countDownDesc;
	public int countDownTime;
	public transient CountDownInfoLayout countDownInfoLayout;

	// 接口返回的支付方式，defaultDisplayCount 之后的放入“更多支付方式”
	public List<PaymentSortInfo> list4ApiPaySortMethods;
	/**
	 * PaymentServiceController treats a value of 0 or less as "show all returned methods".
	 */
	public int defaultDisplayCount;
	// 当前选中的支付方式
	public PaymentSortInfo currentPayMethod;

	// 积分
	public OrderPointConfigResponse orderPointConfigResponse;
	public double pointAmountForUI;
	public long usedPoint4UIShow;
	public transient PointViewFacade pointViewFacade;
	public Point point4PointPay;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getWeiXinProductName() {
		return weiXinProductName;
	}

	public void setWeiXinProductName(String weiXinProductName) {
		this.weiXinProductName = weiXinProductName;
	}

	public boolean isInputedPwd() {
		return inputedPwd;
	}

	public void setInputedPwd(boolean inputedPwd) {
		this.inputedPwd = inputedPwd;
	}

	public List<SubOrderDetail> getSubOrderDetails() {
		return subOrderDetails;
	}

	public void setSubOrderDetails(List<SubOrderDetail> subOrderDetails) {
		this.subOrderDetails = subOrderDetails;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public int getCounterPayType() {
		return counterPayType;
	}

	public void setCounterPayType(int counterPayType) {
		this.counterPayType = counterPayType;
	}

	/**
	 * 业务部分金额：子账户订单中除子账户（类型2）以外的子订单之和；没有子订单时为总价
	 */
	public double getBusinessTotal() {
		// With no sub-orders, the whole order total is the business amount.
		if (subOrderDetails == null || subOrderDetails.isEmpty()) {
			return getTotalPrice();
		}
		double total = 0;
		for (SubOrderDetail detail : subOrderDetails) {
			// Example: sub-orders of 300 (type 1), 80 (type 3) and 50 (type 2) give 380, since
			// only type 2 is skipped.
			if (detail.getSubOrderType() != 2) {
				total += detail.getSubOrderAmount();
			}
		}
		return total;
	}

	/**
	 * Only references are cleared; scalar fields such as productId and payMethod keep their
	 * values.
	 */
	public void releaseData() {
		countDownInfoLayout = null;
		pointViewFacade = null;
		list4ApiPaySortMethods = null;
		currentPayMethod = null;
		subOrderDetails = null;
		orderPointConfigResponse = null;
		point4PointPay = null;
	}
}
