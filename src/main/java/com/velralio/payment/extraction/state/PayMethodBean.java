/*
 * Holds one selectable payment option as a serializable value object. It carries the
 * PayMethodType, an optional entered card (ciCard) or saved card (historyCard), flags for
 * cash-account, point and recommended use, a promotion text, a product code, a counter pay type
 * and a tag index. Every field goes through a plain getter and setter except
 * isSupportPayWithPoint, which is a public field. Nothing here checks that the card fields match
 * the method type.
 */
package com.velralio.payment.extraction.state;

import com.velralio.payment.collectinfo.citool.CreditCard;
import com.velralio.payment.entity.Bankcard;

import java.io.Serializable;

/**
 * @ClassName: PayMethodBean.java
 * @Description: 支付组件封装类（银行卡，支付宝，微信，信统）
 */
public class PayMethodBean implements Serializable {

	/**
	 * 支付方式实体类
	 */
	private static final long serialVersionUID = 1L;

	private PayMethodType methodType;

	/**
	 * Both card references are kept in serialized form, so serializing a bean that holds one needs
	 * CreditCard or Bankcard to be serializable as well.
	 */
	private CreditCard ciCard;

	private Bankcard historyCard;

	/**
	 * 是否可以使用余额支付
	 */
	private boolean isSupportPayWithCA;

	/**
	 * 是否是推荐的方式
	 */
	private boolean isRecommend;

	// 支付方式描述
	private String promotionText;

	// 支付产品编号
	private String productCode;

	/**
	 * 手机银行支付-传递到适配层的值
	 */
	private int counterPayType;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getPromotionText() {
		return promotionText;
	}

	public void setPromotionText(String promotionText) {
		this.promotionText = promotionText;
	}

	private int tagIndex;

	public int getTagIndex() {
		return tagIndex;
	}

	public void setTagIndex(int tagIndex) {
		this.tagIndex = tagIndex;
	}

	public boolean isSupportPayWithCA() {
		return isSupportPayWithCA;
	}

	public void setSupportPayWithCA(boolean isSupportPayWithCA) {
		this.isSupportPayWithCA = isSupportPayWithCA;
	}

	/**
	 * 是否支持积分支付
	 */
	public boolean isSupportPayWithPoint;

	public PayMethodType getMethodType() {
		return methodType;
	}

	public void setMethodType(PayMethodType methodType) {
		this.methodType = methodType;
	}

	public Bankcard getHistoryCard() {
		return historyCard;
	}

	public void setHistoryCard(Bankcard historyCard) {
		this.historyCard = historyCard;
	}

	public CreditCard getCiCard() {
		return ciCard;
	}

	public void setCiCard(CreditCard ciCard) {
		this.ciCard = ciCard;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setCounterPayType(int counterPayType) {
		this.counterPayType = counterPayType;
	}

	public int getCounterPayType() {
		return counterPayType;
	}

}
