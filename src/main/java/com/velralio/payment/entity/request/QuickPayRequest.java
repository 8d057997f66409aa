/*
 * Pay request that inherits every PayRequest field and adds a fast card payment instrument.
 */
package com.velralio.payment.entity.request;

import com.velralio.payment.entity.PayFastCard;

public class QuickPayRequest extends PayRequest {

	public PayFastCard fast;

}
