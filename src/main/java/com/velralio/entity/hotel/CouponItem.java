package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * A coupon selected for a hotel order.
 */
public class CouponItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int CouponValue;
}
