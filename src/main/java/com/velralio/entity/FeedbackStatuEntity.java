/*
 * Bean for one order's check-in feedback state, read and written by fastjson under the keys named
 * on each accessor.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Check-in feedback state of one order.
 */
public class FeedbackStatuEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String orderId;
	private int feedbackStatus;
	private String statusDesc;

	/**
	 * Both getter and setter carry the same JSONField name, so renaming the Java property leaves
	 * the JSON key unchanged.
	 */
	@JSONField(name = "orderId")
	public String getOrderId() {
		return orderId;
	}

	@JSONField(name = "orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@JSONField(name = "feedbackStatus")
	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	@JSONField(name = "feedbackStatus")
	public void setFeedbackStatus(int feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	@JSONField(name = "statusDesc")
	public String getStatusDesc() {
		return statusDesc;
	}

	@JSONField(name = "statusDesc")
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
