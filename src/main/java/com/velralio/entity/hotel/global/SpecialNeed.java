package com.velralio.entity.hotel.global;

import java.io.Serializable;

/**
 * Special request of a global hotel guest, carried as received.
 */
public class SpecialNeed implements Serializable {
	private static final long serialVersionUID = 1L;
}
