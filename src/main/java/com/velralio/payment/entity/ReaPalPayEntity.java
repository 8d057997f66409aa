/*
 * Serializable holder whose public String fields, set and read directly, carry credentials,
 * endpoint URLs, order and merchant ids, title, body, fee and seller email for one payment
 * request.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

public class ReaPalPayEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * apikey String
	 * 密钥
	 */
	public String apikey ;

	public String api_url ;
	/**
	 * privatekey String
	 * 私钥
	 */
	public String privatekey;
	public String password;
	public String notify_url;


	/**
	 * order_no String
	 * 订单号，(在请求支付id后的返回参数中)
	 */
	public String order_no;

	public String merchant_id;


	public String member_id;
	public String title;
	public String body;
	public String total_fee;

	public String seller_email;
}
