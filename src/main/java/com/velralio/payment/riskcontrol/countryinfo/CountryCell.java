package com.velralio.payment.riskcontrol.countryinfo;

/**
 * 国家列表条目
 */
public class CountryCell {
}
