package com.velralio.entity;

import com.velralio.entity.hotel.HotelSearchChildDataInfo;
import com.velralio.infrastructure.entity.Group;

/**
 * A named group of hotel search suggestions.
 */
public interface SearchDataInterface {
	public String getName();

	public Group<HotelSearchChildDataInfo> getChildDataInfos();
}
