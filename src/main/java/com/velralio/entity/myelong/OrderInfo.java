package com.velralio.entity.myelong;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An order id paired with the amount that can be invoiced. BigDecimal keeps that amount exact, and
 * it stays null until it is set.
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 订单id
	 */
	private String orderId;

	/**
	 * 订单可开发票金额
	 */
	private BigDecimal orderInvoiceMoney;

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId
	 *            the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @return the orderInvoiceMoney
	 */
	public BigDecimal getOrderInvoiceMoney() {
		return orderInvoiceMoney;
	}

	/**
	 * @param orderInvoiceMoney the orderInvoiceMoney to set
	 */
	public void setOrderInvoiceMoney(BigDecimal orderInvoiceMoney) {
		this.orderInvoiceMoney = orderInvoiceMoney;
	}

}
