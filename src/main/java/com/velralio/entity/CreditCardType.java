/*
 * Describes one credit card type as it arrives inside CreditCardTypeResponse, with public fields
 * and JSON-named getters, on top of whatever BaseParam declares.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CreditCardType extends BaseParam {
	private static final long serialVersionUID = 1L;
	// 信用卡类型ID
	public String Id;
	// 信用卡类型名
	public String Name;
	// CVV
	public int Cvv;
	// 证件信息
	public int IdentityCard;
	public String ProductCode;
	public String ProductSubCode;

	/**
	 * Only the getters carry JSON names and there are no setters, so the public fields are the
	 * only way to write these values.
	 */
	@JSONField(name = "Id")
	public String getId() {
		return Id;
	}

	@JSONField(name = "Name")
	public String getName() {
		return Name;
	}

	@JSONField(name = "Cvv")
	public int getCvv() {
		return Cvv;
	}

	@JSONField(name = "IdentityCard")
	public int getIdentityCard() {
		return IdentityCard;
	}

	@JSONField(name = "ProductCode")
	public String getProductCode() {
		return ProductCode;
	}

	@JSONField(name = "ProductSubCode")
	public String getProductSubCode() {
		return ProductSubCode;
	}
}
