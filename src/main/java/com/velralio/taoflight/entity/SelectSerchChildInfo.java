/*
 * Serializable wrapper that keeps the list passed to its constructor. The getter returns that same
 * list, so a change made through either reference shows in both.
 */
package com.velralio.taoflight.entity;

import com.velralio.entity.hotel.HotelSearchChildDataInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectSerchChildInfo implements Serializable {
	private ArrayList<HotelSearchChildDataInfo> childDataInfos;
	
	public SelectSerchChildInfo(ArrayList<HotelSearchChildDataInfo> childDataInfos) {
		this.childDataInfos = childDataInfos;
	}
	
	public ArrayList<HotelSearchChildDataInfo> getChildDataInfos() {
		return childDataInfos;
	}

	@Override
	public String toString() {
		return "SelectSerchChildInfo [childDataInfos=" + childDataInfos + "]";
	}
}
