/*
 * Bean that fastjson fills from the keys Id, Available and Description, through the @JSONField
 * names on each getter and setter.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Product tag of a room; the id is one of Room.PRODUCTTAG_*.
 */
public class ProductTagInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private boolean available;
	private String description;

	@JSONField(name = "Id")
	public int getId() {
		return id;
	}

	@JSONField(name = "Id")
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The getter is named isAvailable, but the annotation pins its key to "Available" in both
	 * directions; a missing key leaves false.
	 */
	@JSONField(name = "Available")
	public boolean isAvailable() {
		return available;
	}

	@JSONField(name = "Available")
	public void setAvailable(boolean available) {
		this.available = available;
	}

	@JSONField(name = "Description")
	public String getDescription() {
		return description;
	}

	@JSONField(name = "Description")
	public void setDescription(String description) {
		this.description = description;
	}
}
