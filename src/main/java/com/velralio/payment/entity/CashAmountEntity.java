/*
 * Response body describing a member's cash account: the error flag and message, the year, several
 * amount buckets, and flags for the payment password and account availability. Every private field
 * has a getter and a setter annotated with its capitalised JSON key, so fastjson reads and writes
 * exactly these names. A key missing from the response leaves its field at the Java default of 0,
 * false or null.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 现金账户信息
 */
public class CashAmountEntity {

	/**
	 * 是否出错
	 */
	private boolean IsError;

	/**
	 * 返回信息
	 */
	private String ErrorMessage;


	/**
	 * 年份
	 */
	private int Year;

	/**
	 * 返现余额
	 */
	private int BackAmount;

	/**
	 * 消费金额
	 */
	private int ExpenditureAmount;

	/**
	 * 账户余额
	 */
	private double  Remainingamount;

	/**
	 * 冻结金额
	 */
	private int LockedAmount;

	/**
	 * 即将过期金额
	 */
	private int WillExpireAmount;

	/**
	 * 过期时间
	 */
	private String OverDueDate;

	/**
	 * 是否存在支付密码
	 */
	private boolean  ExistPaymentPassword;

	/**
	 * 现金账户是否可用
	 */
	private boolean  CacheAccountAvailable;

	/**
	 * 代金券金额
	 */
	private int BackCashAmount;

	/**
	 * 通用代金券
	 */
	private int UniversalAmount;

	/**
	 * 指定代金券
	 */
	private int  SpecifiedAmount;
	/**
	 * 礼品卡余额
	 */
	private int GiftCardAmount;

	/**
	 * getIsError puts a get prefix on a boolean, which by default would map to the name isError;
	 * the annotation pins the key to IsError.
	 */
	@JSONField(name = "IsError")
	public boolean getIsError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean error) {
		IsError = error;
	}

	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	@JSONField(name = "Year")
	public int getYear() {
		return Year;
	}

	@JSONField(name = "Year")
	public void setYear(int year) {
		Year = year;
	}

	@JSONField(name = "BackAmount")
	public int getBackAmount() {
		return BackAmount;
	}

	@JSONField(name = "BackAmount")
	public void setBackAmount(int backAmount) {
		BackAmount = backAmount;
	}

	@JSONField(name = "ExpenditureAmount")
	public int getExpenditureAmount() {
		return ExpenditureAmount;
	}

	@JSONField(name = "ExpenditureAmount")
	public void setExpenditureAmount(int expenditureAmount) {
		ExpenditureAmount = expenditureAmount;
	}

	/**
	 * Remainingamount is the only amount held as a double, so it can carry fractions that the int
	 * buckets cannot. Its key keeps the lower-case a of the field name.
	 */
	@JSONField(name = "Remainingamount")
	public double getRemainingamount() {
		return Remainingamount;
	}

	@JSONField(name = "Remainingamount")
	public void setRemainingamount(double remainingamount) {
		Remainingamount = remainingamount;
	}

	@JSONField(name = "LockedAmount")
	public int getLockedAmount() {
		return LockedAmount;
	}

	@JSONField(name = "LockedAmount")
	public void setLockedAmount(int lockedAmount) {
		LockedAmount = lockedAmount;
	}

	@JSONField(name = "WillExpireAmount")
	public int getWillExpireAmount() {
		return WillExpireAmount;
	}

	@JSONField(name = "WillExpireAmount")
	public void setWillExpireAmount(int willExpireAmount) {
		WillExpireAmount = willExpireAmount;
	}

	/**
	 * The expiry date arrives as a String and is stored exactly as received, with no parsing.
	 */
	@JSONField(name = "OverDueDate")
	public String getOverDueDate() {
		return OverDueDate;
	}

	@JSONField(name = "OverDueDate")
	public void setOverDueDate(String overDueDate) {
		OverDueDate = overDueDate;
	}

	@JSONField(name = "ExistPaymentPassword")
	public boolean getExistPaymentPassword() {
		return ExistPaymentPassword;
	}

	@JSONField(name = "ExistPaymentPassword")
	public void setExistPaymentPassword(boolean existPaymentPassword) {
		ExistPaymentPassword = existPaymentPassword;
	}

	/**
	 * The key is spelled CacheAccountAvailable exactly. The annotations on both accessors pin it,
	 * so renaming the field leaves the JSON unchanged.
	 */
	@JSONField(name = "CacheAccountAvailable")
	public boolean getCacheAccountAvailable() {
		return CacheAccountAvailable;
	}

	@JSONField(name = "CacheAccountAvailable")
	public void setCacheAccountAvailable(boolean cacheAccountAvailable) {
		CacheAccountAvailable = cacheAccountAvailable;
	}

	/**
	 * The voucher amounts are ints, so these fields cannot hold a fractional value from the JSON
	 * exactly.
	 */
	@JSONField(name = "BackCashAmount")
	public int getBackCashAmount() {
		return BackCashAmount;
	}

	@JSONField(name = "BackCashAmount")
	public void setBackCashAmount(int backCashAmount) {
		BackCashAmount = backCashAmount;
	}

	@JSONField(name = "UniversalAmount")
	public int getUniversalAmount() {
		return UniversalAmount;
	}

	@JSONField(name = "UniversalAmount")
	public void setUniversalAmount(int universalAmount) {
		UniversalAmount = universalAmount;
	}

	@JSONField(name = "SpecifiedAmount")
	public int getSpecifiedAmount() {
		return SpecifiedAmount;
	}

	@JSONField(name = "SpecifiedAmount")
	public void setSpecifiedAmount(int specifiedAmount) {
		SpecifiedAmount = specifiedAmount;
	}

	/**
	 * GiftCardAmount has no range check, like the other buckets, so a negative value in the
	 * response is stored as given.
	 */
	@JSONField(name = "GiftCardAmount")
	public int getGiftCardAmount() {
		return GiftCardAmount;
	}

	@JSONField(name = "GiftCardAmount")
	public void setGiftCardAmount(int giftCardAmount) {
		GiftCardAmount = giftCardAmount;
	}


}
