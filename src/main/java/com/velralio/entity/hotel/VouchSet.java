package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Guarantee rule of a room. VouchMoneyType 1 guarantees the first night, 2 the whole stay.
 */
public class VouchSet implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean IsRoomCountVouch;
	public boolean IsArriveTimeVouch;
	public int RoomCount;
	public int VouchMoneyType;
}
