/*
 * Holds a set of int flags, one for each item of card or billing information, and exposes each
 * through a getter and setter pair. Both methods of every pair carry a @JSONField name equal to
 * the field name, so fastjson reads and writes the same key in both directions. The class stores
 * values as given; nothing here checks their range or acts on them. It is Serializable, so it can
 * travel inside a serialized object that holds it.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 风控相关的实体
 *
 */
public class RiskControlEntity implements Serializable{

	/**
	 * Set explicitly so the serialized form does not rely on the default id, which is computed
	 * from the class members and shifts when they change.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only flag without an inline description; like the others it reads 0 until it is set or
	 * filled from JSON.
	 */
	private int needCardHolderCountry;
	
	private int needEmail;//desc":"邮箱",
	
	private int needTel;//desc":"电话",
	
	private int needSex;//desc":"性别",
	
	private int needBirthday;//desc":"生日",
	
	private int needCardFromCountry;//desc":"卡国籍",
	
	private int needBankInfo;//desc":"银行信息",
	
	private int needRegisterTime;//desc":"信用卡注册时间",
	
	private int needBillingCountry;//desc":"账单地址-国家",
	
	private int needBillingProvince;//desc":"账单地址-省",
	
	private int needBillingCity;//desc":"账单地址-市",
	
	/**
	 * The key is spelled "needAdress" in both annotations below, so incoming JSON must use that
	 * exact spelling for the value to be picked up.
	 */
	private int needAdress;//desc":"账单地址-街道地址",
	
	private int needPostCode;//desc":"账单地址-邮编",

	@JSONField(name = "needCardHolderCountry")
	public int getNeedCardHolderCountry() {
		return needCardHolderCountry;
	}
    
	/**
	 * The setter's annotation names the key that fastjson matches when it fills the object from
	 * JSON.
	 */
	@JSONField(name = "needCardHolderCountry")
	public void setNeedCardHolderCountry(int needCardHolderCountry) {
		this.needCardHolderCountry = needCardHolderCountry;
	}
    
	@JSONField(name = "needEmail")
	public int getNeedEmail() {
		return needEmail;
	}

	@JSONField(name = "needEmail")
	public void setNeedEmail(int needEmail) {
		this.needEmail = needEmail;
	}

	@JSONField(name = "needTel")
	public int getNeedTel() {
		return needTel;
	}

	@JSONField(name = "needTel")
	public void setNeedTel(int needTel) {
		this.needTel = needTel;
	}

	@JSONField(name = "needSex")
	public int getNeedSex() {
		return needSex;
	}

	@JSONField(name = "needSex")
	public void setNeedSex(int needSex) {
		this.needSex = needSex;
	}

	@JSONField(name = "needBirthday")
	public int getNeedBirthday() {
		return needBirthday;
	}

	@JSONField(name = "needBirthday")
	public void setNeedBirthday(int needBirthday) {
		this.needBirthday = needBirthday;
	}

	@JSONField(name = "needCardFromCountry")
	public int getNeedCardFromCountry() {
		return needCardFromCountry;
	}

	@JSONField(name = "needCardFromCountry")
	public void setNeedCardFromCountry(int needCardFromCountry) {
		this.needCardFromCountry = needCardFromCountry;
	}

	@JSONField(name = "needBankInfo")
	public int getNeedBankInfo() {
		return needBankInfo;
	}

	@JSONField(name = "needBankInfo")
	public void setNeedBankInfo(int needBankInfo) {
		this.needBankInfo = needBankInfo;
	}

	@JSONField(name = "needRegisterTime")
	public int getNeedRegisterTime() {
		return needRegisterTime;
	}

	@JSONField(name = "needRegisterTime")
	public void setNeedRegisterTime(int needRegisterTime) {
		this.needRegisterTime = needRegisterTime;
	}

	@JSONField(name = "needBillingCountry")
	public int getNeedBillingCountry() {
		return needBillingCountry;
	}

	@JSONField(name = "needBillingCountry")
	public void setNeedBillingCountry(int needBillingCountry) {
		this.needBillingCountry = needBillingCountry;
	}

	@JSONField(name = "needBillingProvince")
	public int getNeedBillingProvince() {
		return needBillingProvince;
	}

	@JSONField(name = "needBillingProvince")
	public void setNeedBillingProvince(int needBillingProvince) {
		this.needBillingProvince = needBillingProvince;
	}

	@JSONField(name = "needBillingCity")
	public int getNeedBillingCity() {
		return needBillingCity;
	}

	@JSONField(name = "needBillingCity")
	public void setNeedBillingCity(int needBillingCity) {
		this.needBillingCity = needBillingCity;
	}

	/**
	 * Renaming this method or the field leaves the JSON key unchanged as long as the annotation
	 * name stays the same.
	 */
	@JSONField(name = "needAdress")
	public int getNeedAdress() {
		return needAdress;
	}

	@JSONField(name = "needAdress")
	public void setNeedAdress(int needAdress) {
		this.needAdress = needAdress;
	}

	@JSONField(name = "needPostCode")
	public int getNeedPostCode() {
		return needPostCode;
	}

	@JSONField(name = "needPostCode")
	public void setNeedPostCode(int needPostCode) {
		this.needPostCode = needPostCode;
	}
}
