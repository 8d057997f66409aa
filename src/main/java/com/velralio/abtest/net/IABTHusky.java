/*
 * Defines the two A/B endpoints, config fetch and variant report, with their names, URL and
 * request types.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum IABTHusky implements IHusky {
	/**
	 * The server URL is read once, when the enum class first loads, so ABTUtils.init must run
	 * before any use, and later config changes are not picked up unless setUrl is called.
	 */
	getABTConfig("all",
			ABTUtils.getConfig().getServerUrl() , ReqType.JAVA_GET), 
	updataABTConfig("result",
			ABTUtils.getConfig().getServerUrl() , ReqType.JAVA_POST_BODY),
	;

	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	IABTHusky(String name, String url, ReqType type) {
		this.name = name;
		this.setUrl(url);
		this.type = type;
		// Every endpoint gets queue level 1.
		this.queneLev = 1;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}

}
