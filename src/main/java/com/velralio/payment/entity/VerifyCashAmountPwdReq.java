/*
 * Request holding a card number and a Pwd value behind getters and setters, on top of the
 * inherited request options.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 验证额度密码
 */
public class VerifyCashAmountPwdReq extends RequestOption{
	
	private long  CardNo;
	private String Pwd;
	
	
	public long getCardNo() {
		return CardNo;
	}
	public void setCardNo(long cardNo) {
		CardNo = cardNo;
	}
	public String getPwd() {
		return Pwd;
	}
	public void setPwd(String pwd) {
		Pwd = pwd;
	}
}
