package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Extra guarantee information of a room, carried as received.
 */
public class VouchAddedInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
