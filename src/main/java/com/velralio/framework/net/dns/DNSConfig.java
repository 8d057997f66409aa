/*
 * Holds the built-in JSON domain-to-IP list DNSParseManager parses when cloud configuration is
 * empty.
 */
package com.velralio.framework.net.dns;

public class DNSConfig {
	/**
	 * 默认配置
	 */
	public static final String defaultDNSConfig = "{\"IPLists\":[{\"Domain\":\"mobile-api.example\",\"IPS\":[{\"IP\":\"203.0.113.10\",\"SwitchStatus\":601},{\"IP\":\"203.0.113.11\",\"SwitchStatus\":602}]}]}";
}
