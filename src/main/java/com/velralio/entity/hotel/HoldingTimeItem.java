package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * One arrival-time option of a room; NeedVouch tells whether picking it needs a guarantee.
 */
public class HoldingTimeItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean NeedVouch;
}
