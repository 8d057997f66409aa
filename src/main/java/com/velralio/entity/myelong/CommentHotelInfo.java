/*
 * Serializable holder of one hotel order's ids, name, stay dates, review state, status text and
 * room type, exposed as public fields with no accessors; unassigned Date and String fields stay
 * null.
 */
package com.velralio.entity.myelong;

import java.io.Serializable;
import java.util.Date;

public class CommentHotelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 酒店ID
	 */
	public String HotelId;

	/**
	 * 酒店名称
	 */
	public String HotelName;

	/**
	 * 订单id
	 */
	public String OrderID;

	/**
	 * 0未点评 1已点评
	 */
	public int ClickStatus;

	/**
	 * 业务类型
	 */
	public String businessType;
	/**
	 * 入住时间
	 */
	public Date ArriveDate;
	/**
	 * 离店时间
	 */
	public Date LeaveDate;
	/**
	 * 订单状态描述
	 */
	public String orderStatusDesc;
	/**
	 * 房型名
	 */
	public String roomTypeName;

}
