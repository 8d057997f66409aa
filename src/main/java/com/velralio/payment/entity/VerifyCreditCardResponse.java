/*
 * Holds the result of a credit card verification as flags, a level, a rating, a category and a
 * card type, and extends BasePaymentResponse. The fields are capitalised. The boolean accessors
 * use a get prefix, as in getIsValid, so the bean properties come out as isValid, isInBlackList
 * and so on.
 */
package com.velralio.payment.entity;

public class VerifyCreditCardResponse extends BasePaymentResponse {
	/**
	 * 信用卡是否有效
	 */
	private boolean IsValid;
	/**
	 * 是否在黑名单里
	 */
	private boolean IsInBlackList;
	/**
	 * 是否需要二次确认提交
	 */
	private boolean HasVerifyCode;
	/**
	 * 是否国际信用卡
	 */
	private boolean InternationalCard;
	/**
	 * 信用卡等级：1:普卡，2：金卡，4：白金卡，8：钻石卡，16：无限卡
	 */
	private int CreditLevel;
	/**
	 * 信用记录比率,1-5
	 */
	private float Rating;
	/**
	 * 信用卡种类, 1为普通卡, 2为招行空卡
	 */
	private int CreditCardCategory;
	/**
	 * The type is written in full here because the field has the same name as its type; in the
	 * setter's parameter list the simple name still means the type.
	 */
	private com.velralio.payment.entity.CreditCardType CreditCardType;

	public boolean getIsValid() {
		return IsValid;
	}

	public void setIsValid(boolean isValid) {
		IsValid = isValid;
	}

	public boolean getIsInBlackList() {
		return IsInBlackList;
	}

	public void setIsInBlackList(boolean isInBlackList) {
		IsInBlackList = isInBlackList;
	}

	public boolean getHasVerifyCode() {
		return HasVerifyCode;
	}

	public void setHasVerifyCode(boolean hasVerifyCode) {
		HasVerifyCode = hasVerifyCode;
	}

	public boolean getInternationalCard() {
		return InternationalCard;
	}

	public void setInternationalCard(boolean internationalCard) {
		InternationalCard = internationalCard;
	}

	public int getCreditLevel() {
		return CreditLevel;
	}

	/**
	 * The value is stored as given. Nothing here checks it against the listed levels, so a
	 * combined value such as 3 would be accepted.
	 */
	public void setCreditLevel(int creditLevel) {
		CreditLevel = creditLevel;
	}

	public float getRating() {
		return Rating;
	}

	/**
	 * Nothing here checks the rating against the 1–5 range in the field note.
	 */
	public void setRating(float rating) {
		Rating = rating;
	}

	public int getCreditCardCategory() {
		return CreditCardCategory;
	}

	public void setCreditCardCategory(int creditCardCategory) {
		CreditCardCategory = creditCardCategory;
	}

	public com.velralio.payment.entity.CreditCardType getCreditCardType() {
		return CreditCardType;
	}

	public void setCreditCardType(CreditCardType creditCardType) {
		CreditCardType = creditCardType;
	}

}
