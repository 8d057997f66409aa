/*
 * Serializable holder for a saved bank card, with a fixed serialVersionUID.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 历史银行卡
 */
public class Bankcard implements Serializable {
	private static final long serialVersionUID = 1L;
}
