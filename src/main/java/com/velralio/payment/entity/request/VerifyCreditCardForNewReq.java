/*
 * Card verification request that keeps its data in private fields behind getter and setter pairs.
 * Unlike VerifyCreditCardReq it has no JSONField annotations, so every key follows the lower camel
 * case of its getter. Numbers default to zero and Strings to null. bizType, channelType and
 * language have both accessors.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 授权第三方合作伙伴定制业务代码
 */
public class VerifyCreditCardForNewReq extends RequestOption {
	/**
	 * bankcardNo and cardNo are separate Strings; each has its own getter and setter.
	 */
	private String bankcardNo;
	private String orderId;
	/**
	 * 业务类型:1 机票、 2、酒店
	 */
	private int bizType;
	/**
	 * cardNo is a String here, while several other requests hold cardNo as a long.
	 */
	private String cardNo;
	/**
	 * cardHistoryId 主键
	 */
	private long cardHistoryId;
	/**
	 * cardHistoryType 主键类型
	 */
	private int cardHistoryType;
	/**
	 * channelType and language have no notes. Each stays zero unless its setter is called.
	 */
	private int channelType;
	private int language;

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public String getBankcardNo() {
		return bankcardNo;
	}

	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * cardHistoryId is a long and cardHistoryType is an int. A caller sets both so that the pair
	 * names one history record.
	 */
	public long getCardHistoryId() {
		return cardHistoryId;
	}

	public void setCardHistoryId(long cardHistoryId) {
		this.cardHistoryId = cardHistoryId;
	}

	public int getCardHistoryType() {
		return cardHistoryType;
	}

	public void setCardHistoryType(int cardHistoryType) {
		this.cardHistoryType = cardHistoryType;
	}

	/**
	 * orderId has a getter and setter like the other fields, and it is the only order reference in
	 * this request.
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
