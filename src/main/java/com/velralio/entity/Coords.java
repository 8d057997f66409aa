/*
 * Carries a position fix for fastjson: an accuracy value plus latitude and longitude, each read
 * and written through the annotated getters and setters.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Coords implements Serializable {
	private static final long serialVersionUID = 1L;
	private float accuracy;
	private double latitude;
	private double longitude;

	/**
	 * Each accessor pins its JSON key to the lower-case field name, so renaming a Java method
	 * leaves the wire format unchanged.
	 */
	@JSONField(name = "accuracy")
	public float getAccuracy() {
		return accuracy;
	}

	@JSONField(name = "accuracy")
	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	@JSONField(name = "latitude")
	public double getLatitude() {
		return latitude;
	}

	@JSONField(name = "latitude")
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@JSONField(name = "longitude")
	public double getLongitude() {
		return longitude;
	}

	@JSONField(name = "longitude")
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
