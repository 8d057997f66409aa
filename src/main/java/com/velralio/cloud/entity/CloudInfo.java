/*
 * Serializable record of one cloud instruction that nests its ActionParam; CloudVersionManager
 * looks it up by orderId after a plugin download and copies its app version bounds and action
 * parameters into the plugin record.
 */
package com.velralio.cloud.entity;

import java.io.Serializable;

public class CloudInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private int id; // 主键
	/**
	 * Matched against PluginInfo.getOrderId() in CloudVersionManager.downloadSucceed to find the
	 * instruction behind a finished download.
	 */
	private int orderId; // 指令ID
	private ActionParam actionParam; // 动作参数实体
	/**
	 * Copied as a plain string into PluginInfo.setMaxVersion; no version comparison happens in
	 * this class.
	 */
	private String appMaxVersion; // App最大版本号
	private String appMinVersion; // App最小版本号
	private int bizType; // 业务板块
	private int commandType;
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public ActionParam getActionParam() {
		return actionParam;
	}
	public void setActionParam(ActionParam actionParam) {
		this.actionParam = actionParam;
	}
	public String getAppMaxVersion() {
		return appMaxVersion;
	}
	public void setAppMaxVersion(String appMaxVersion) {
		this.appMaxVersion = appMaxVersion;
	}
	public String getAppMinVersion() {
		return appMinVersion;
	}
	public void setAppMinVersion(String appMinVersion) {
		this.appMinVersion = appMinVersion;
	}
	public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public int getCommandType() {
		return commandType;
	}
	public void setCommandType(int commandType) {
		this.commandType = commandType;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
	
}
