package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * Hotel search parameters.
 */
public class HotelSearchParam implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Cities whose hotel GPS positions must be converted before they are shown on the map.
	 */
	public static String[] CITYS_NEED_FIXED_GPS = { "香港", "澳门", "台湾" };
}
