package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Coupon or red packet applied to a hotel order, carried as received.
 */
public class HotelCoupon implements Serializable {
	private static final long serialVersionUID = 1L;
}
