package com.velralio.android.tracelessdot.entity;

/**
 * 事件类型
 */
public enum EventType {

	/**
	 * 点击类型事件
	 */
	click,
	/**
	 * 加载类型事件
	 */
	load,
	/**
	 * 应用启动事件
	 */
	startup,
	/**
	 * 实验
	 */
	saviormvt,
	/**
	 * 切换后台事件
	 */
	background,
	/**
	 * 切换前台事件
	 */
	foreground,
	/**
	 * 关闭事件
	 */
	close,
	/**
	 * 页面打开事件
	 */
	recordof,
	/**
	 * 反馈某个页面的INNERFROM
	 */
	recordif
}
