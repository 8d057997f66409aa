package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Red packet picked for a hotel order, carried as received.
 */
public class HongbaoItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
