/*
 * Serializable holder for a payment type, with a fixed serialVersionUID.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支付类型（支付产品树中的一级）
 */
public class PaymentType implements Serializable {
	private static final long serialVersionUID = 1L;
}
