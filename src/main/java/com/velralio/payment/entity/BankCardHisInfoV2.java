package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds card history details together with a risk-control result.
 */
public class BankCardHisInfoV2 implements Serializable {

	/**
	 * Kept at 1 so instances serialized earlier still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public RiskControlEntity riskControlEntity;

	/**
	 * This defaults to 0 when no value is set. The card number also appears twice: cardNo is
	 * numeric and bankCardNo is text.
	 */
	public int validResult;

	/**
	 * 银行卡ID
	 */
	public long cardHistoryId;

	/**
	 * 卡号
	 */
	public long cardNo;

	/**
	 * 信用卡类型
	 */
	public int cardCategoryId;
	/**
	 * 银行
	 */
	public String bank;
	/**
	 * 名
	 */
	public String firstName;

	/**
	 * 姓
	 */
	public String lastName;

	/**
	 * 中间名
	 */
	public String middleName;

	/**
	 * 证件号
	 */
	public String certificateNo;

	/**
	 * 证件类型
	 */
	public int certificateType;

	/**
	 * 性别
	 */
	public String gender;

	/**
	 * 生日
	 */
	public String birthday;

	/**
	 * 地址1
	 */
	public String address1;

	/**
	 * 地址2
	 */
	public String address2;

	/**
	 * 国家
	 */
	public String country;

	/**
	 * 省份
	 */
	public String province;

	/**
	 * 城市
	 */
	public String city;


	/**
	 * 邮编
	 */
	public String postalCode;

	/**
	 * 国籍
	 */
	public String citizenShip;

	/**
	 * 手机号
	 */
	public String mobile;

	/**
	 * EMAIL
	 */
	public String email;

	/**
	 * 电话号码1
	 */
	public String phoneNumber1;

	/**
	 * 电话号码2
	 */
	public String phoneNumber2;

	/**
	 * 分机号
	 */
	public String extension;

	/**
	 * 信用等级
	 */
	public String creditLevel;

	/**
	 * 银行卡用户
	 */
	public String bankCardHolder;

	/**
	 * 银行卡类型
	 */
	public String bankCardType;

	/**
	 * 银行卡有效期
	 */
	public String bankCardValidDate;

	/**
	 * 银行卡后四位
	 */
	public String bankCardLast4Num;

	/**
	 * 银行卡NO
	 */
	public String bankCardNo;

	/**
	 * 操作日期
	 */
	public Date operateDate;

	// 账单国家
	public String billingCountry;
	// 个人证件号
	public String custSsNum;
}
