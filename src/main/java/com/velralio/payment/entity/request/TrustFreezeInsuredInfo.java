/*
 * Package-private, serializable insurance entry kept in TrustPayRequest's insuredInfo list.
 */
package com.velralio.payment.entity.request;

import java.io.Serializable;

class TrustFreezeInsuredInfo implements Serializable {
	/**
	 * 保险种类
	 */
	public String insuredType;
	/**
	 * 保额/保费
	 */
	public String insuredPrice;
}
