/*
 * Response for a credit card booking payment, carrying only the error flag, code and message.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 信用卡支付预订
 * 
 */
public class BookingPayResp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 错误码
	 */
	public String ErrorCode;

	/**
	 * 错误信息
	 */
	public String ErrorMessage;

	/**
	 * 是否失败
	 */
	public boolean IsError;

}
