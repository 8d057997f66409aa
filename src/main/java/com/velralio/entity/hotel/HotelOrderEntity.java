/*
 * Bean for one entry of an order-list reply. Fastjson fills the order number, hotel name and
 * arrival and leave dates from the capitalised keys named in @JSONField on each getter and setter.
 * The two feedback fields use default property names. Dates stay strings exactly as sent, and
 * nothing here parses or checks them.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One hotel order of the user's order list, with the check-in feedback state paired to it.
 */
public class HotelOrderEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private long orderNo;
	private String hotelName;
	private String arriveDate;
	private String leaveDate;
	private int feedbackStatus;
	private String feedbackStatusDesc;

	/**
	 * Getter and setter carry the same name because fastjson reads the getter's annotation when
	 * writing and the setter's when reading; changing only one would split the key.
	 */
	@JSONField(name = "OrderNo")
	public long getOrderNo() {
		return orderNo;
	}

	@JSONField(name = "OrderNo")
	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	@JSONField(name = "HotelName")
	public String getHotelName() {
		return hotelName;
	}

	@JSONField(name = "HotelName")
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	@JSONField(name = "ArriveDate")
	public String getArriveDate() {
		return arriveDate;
	}

	@JSONField(name = "ArriveDate")
	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	@JSONField(name = "LeaveDate")
	public String getLeaveDate() {
		return leaveDate;
	}

	@JSONField(name = "LeaveDate")
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}

	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(int feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	public String getFeedbackStatusDesc() {
		return feedbackStatusDesc;
	}

	public void setFeedbackStatusDesc(String feedbackStatusDesc) {
		this.feedbackStatusDesc = feedbackStatusDesc;
	}
}
