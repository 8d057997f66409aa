package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Invoice details of a hotel order, carried as received.
 */
public class CustomerInvoice implements Serializable {
	private static final long serialVersionUID = 1L;
}
