/*
 * Response body for the member's bank card history: the error flag, code and message accompany a
 * list of BankCardHistoryV2 entries.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 会员银行卡历史列表(列表)接口返回数据实体类
 */
public class BankCardHistoryV2Resp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 错误码
	 */
	public String ErrorCode;

	/**
	 * 错误信息
	 */
	public String ErrorMessage;

	/**
	 * 是否失败
	 */
	public boolean IsError;

	/**
	 * 银行卡历史列表
	 */
	public List<BankCardHistoryV2> bankCardHisList;

}
