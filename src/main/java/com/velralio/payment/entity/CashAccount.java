/*
 * Cash sub-account amount, currency and member card number, built on BaseRequestOption.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.net.request.BaseRequestOption;

/**
 * 现金账户信息
 */
public class CashAccount extends BaseRequestOption {

	/**
	 * 现金子账户金额
	 */
	private double ca_amt;
	/**
	 * 现金子账户货币
	 */
	private int ca_currency;
	/**
	 * 会员卡号
	 */
	private String member_card_no;

	/**
	 * The accessors have camel-case names, but each one is annotated with the snake-case key. So
	 * getCaAmt reads and writes the JSON key ca_amt, not the caAmt that fastjson would otherwise
	 * derive.
	 */
	@JSONField(name = "ca_amt")
	public double getCaAmt() {
		return ca_amt;
	}

	@JSONField(name = "ca_amt")
	public void setCaAmt(double ca_amt) {
		this.ca_amt = ca_amt;
	}

	/**
	 * The currency is held as an int code and stays 0 until it is set.
	 */
	@JSONField(name = "ca_currency")
	public int getCaCurrency() {
		return ca_currency;
	}

	@JSONField(name = "ca_currency")
	public void setCaCurrency(int ca_currency) {
		this.ca_currency = ca_currency;
	}

	@JSONField(name = "member_card_no")
	public String getMemberCardNo() {
		return member_card_no;
	}

	@JSONField(name = "member_card_no")
	public void setMemberCardNo(String member_card_no) {
		this.member_card_no = member_card_no;
	}
}
