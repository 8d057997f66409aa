/*
 * Request for the member's bank card history list with credit card payment limits. It carries the
 * access token and password, the card number, a history type, and the page index and page size
 * used for paging.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 会员银行卡历史列表（含信用卡支付限制）接口数据包 - 实体类
 */
public class CreditCardHistoryForSafeReq extends RequestOption {

	// accessToken
	private String AccessToken;
	// 密码
	private String Pwd;
	// 卡号
	private long CardNo;
	// 银行卡历史类型
	private int CardHistoryType;
	// 页
	private int PageIndex;
	// 页大小
	private int PageSize;

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	public int getCardHistoryType() {
		return CardHistoryType;
	}

	public void setCardHistoryType(int cardHistoryType) {
		CardHistoryType = cardHistoryType;
	}

	public long getCardNo() {
		return CardNo;
	}

	public void setCardNo(long cardNo) {
		CardNo = cardNo;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public String getPwd() {
		return Pwd;
	}

	public void setPwd(String pwd) {
		Pwd = pwd;
	}
}
