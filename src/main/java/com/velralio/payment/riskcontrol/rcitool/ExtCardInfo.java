/*
 * Holds extended cardholder and billing details for card risk control as public string fields, one
 * per item; it is Serializable, so instances can be written out with Java serialization.
 */
package com.velralio.payment.riskcontrol.rcitool;

import java.io.Serializable;

/**
 * 银行卡风控扩展信息
 */
public class ExtCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String cust_fname;
	public String cust_lname;
	public String birthday;
	public String cust_home_phone;
	public String cust_address;
	public String email;
	public String billing_city;
	public String billing_country;
	public String billing_province;
	public String bank;
	public String country;
	public String cust_postal_cd;
	public String citizen_ship;
	public String gender;
	public String first_register_date;
}
