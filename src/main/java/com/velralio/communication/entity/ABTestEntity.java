package com.velralio.communication.entity;

/**
 * A/B测试页: in plugin packageName, page opens as the page named key.
 */
public class ABTestEntity {
	public String packageName;
	public String page;
	public String key;
}
