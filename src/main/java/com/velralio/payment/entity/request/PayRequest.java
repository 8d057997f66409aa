/*
 * Payment submission request that bundles the order, its list of sub-orders and the payment
 * instruments: credit card, cash account, points and debit card. Each of these stays null when not
 * used.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.DebitCard;
import com.velralio.payment.entity.PayCreditCard;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.SubOrderDetail;

import java.util.List;

public class PayRequest extends RequestOption {

	public long cardNo;

	// 业务类型:1 订单支付、2微预订
	public String business_type;

	public String notify_url;

	// 输入参数
	public String order_id;
	/**
	 * The list is null until set, so code that reads it must allow for a missing list.
	 */
	public List<SubOrderDetail> subOrders;

	// 支付参数
	public PayCreditCard cc;
	/**
	 * cc, ca, point and the later dc field are separate instruments, so a caller sets only the
	 * ones that take part in the payment.
	 */
	public CashAccount ca;
	public Point point;

	public double total_amt;

	// 公司代码
	public String companyCode;

	// 支付过程中调用需要
	public String trade_no;

	// 一次性信用卡支付标识
	public boolean isSaveCardHistory;

	// 订单类型，支付时区分酒店、机票、火车票等应用
	public int orderType = 1;

	// 快钱支付使用
	public DebitCard dc;
	
	public int payment_product_id;
	
}
