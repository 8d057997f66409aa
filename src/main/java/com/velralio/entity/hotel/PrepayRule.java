package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Prepay rule of a room, carried as received.
 */
public class PrepayRule implements Serializable {
	private static final long serialVersionUID = 1L;
}
