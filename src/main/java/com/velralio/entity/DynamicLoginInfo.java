/*
 * Holds the state of a phone-based dynamic login: a code index, the phone number, whether a
 * verification code is needed and its URL, plus a day string stamped when the object is built.
 */
package com.velralio.entity;

import com.velralio.utils.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;

public class DynamicLoginInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String acCodeIndex = "";
	private String phoneNo = "";
	private String dateStr;
	private boolean isNeedVerifyCode = false;
	private String verifyCodeUrl = "";

	/**
	 * dateStr joins year, month and day with no separators or padding; Calendar.MONTH counts from
	 * 0, so March gives 2 and day 5 gives 5, making the tail "25" after the year digits.
	 */
	public DynamicLoginInfo() {
		StringBuffer sb = new StringBuffer();
		Calendar calendar = CalendarUtils.getCalendarInstance();
		sb.append(calendar.get(Calendar.YEAR));
		sb.append(calendar.get(Calendar.MONTH));
		sb.append(calendar.get(Calendar.DAY_OF_MONTH));
		dateStr = sb.toString();
	}

	public String getAcCodeIndex() {
		return acCodeIndex;
	}

	public void setAcCodeIndex(String acCodeIndex) {
		this.acCodeIndex = acCodeIndex;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public boolean isNeedVerifyCode() {
		return isNeedVerifyCode;
	}

	public void setNeedVerifyCode(boolean isNeedCheckCode) {
		this.isNeedVerifyCode = isNeedCheckCode;
	}

	public String getVerifyCodeUrl() {
		return verifyCodeUrl;
	}

	public void setVerifyCodeUrl(String verifyCodeUrl) {
		this.verifyCodeUrl = verifyCodeUrl;
	}

}
