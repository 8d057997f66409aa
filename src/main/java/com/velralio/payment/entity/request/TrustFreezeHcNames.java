/*
 * Package-private entry that holds a name, id number, id type and proportion as Strings, kept in
 * TrustPayRequest's agentName list.
 */
package com.velralio.payment.entity.request;

class TrustFreezeHcNames {
	/**
	 * 可信姓名
	 */
	public String name;
	/**
	 * 可信证件号码
	 */
	public String idNo;
	/**
	 * 可信证件类型
	 */
	public String idType;
	/**
	 * 持信比例
	 */
	public String credibleProportion;
}
