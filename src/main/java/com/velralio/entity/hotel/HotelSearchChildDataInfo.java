package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * One child entry of a hotel search suggestion group.
 */
public class HotelSearchChildDataInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
