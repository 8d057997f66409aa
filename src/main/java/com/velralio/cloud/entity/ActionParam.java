/*
 * Holds the action parameters of one cloud instruction; CloudVersionManager passes commandInfo and
 * md5 to the plugin download and later copies md5 and dataVersion into the stored plugin record.
 */
package com.velralio.cloud.entity;

import java.io.Serializable;

public class ActionParam implements Serializable{
	private String commandInfo;
	private int dataVersion;
	private String extendParams;
	private String md5;
	public String getCommandInfo() {
		return commandInfo;
	}
	public void setCommandInfo(String commandInfo) {
		this.commandInfo = commandInfo;
	}
	public int getDataVersion() {
		return dataVersion;
	}
	public void setDataVersion(int dataVersion) {
		this.dataVersion = dataVersion;
	}
	public String getExtendParams() {
		return extendParams;
	}
	public void setExtendParams(String extendParams) {
		this.extendParams = extendParams;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
}
