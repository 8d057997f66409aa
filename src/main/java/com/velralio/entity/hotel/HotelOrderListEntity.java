/*
 * Wrapper that fastjson fills from a reply whose "Orders" array becomes the list of
 * HotelOrderEntity; when the key is absent the list stays null.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getHotelOrderList: one page of the user's hotel orders.
 */
public class HotelOrderListEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<HotelOrderEntity> orders;

	@JSONField(name = "Orders")
	public List<HotelOrderEntity> getOrders() {
		return orders;
	}

	@JSONField(name = "Orders")
	public void setOrders(List<HotelOrderEntity> orders) {
		this.orders = orders;
	}
}
