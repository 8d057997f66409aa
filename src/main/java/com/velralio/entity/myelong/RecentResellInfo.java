/*
 * Serializable public-field holder for a status id, its text and colour, and whether a resale
 * order exists.
 */
package com.velralio.entity.myelong;

import java.io.Serializable;

public class RecentResellInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int statusId;

	/**
	 * 状态
	 */
	public String status;

	/**
	 * 是否显示转让中订单
	 */
	public boolean existResaleOrder;

	/**
	 * 状态颜色
	 */
	public String color;

}
