package com.velralio.walleapm.harvest.elongimpl.req;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;

/**
 * Request descriptor of the APM log upload: applog posts its payload as the request body to the
 * collector host ApmConfig.HOST_FIREEYE. setUrl points it elsewhere.
 */
public enum ApmApi implements IHusky {

	applog("applog", "http://" + ApmConfig.HOST_FIREEYE + "/", ReqType.JAVA_POST_BODY);

	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	ApmApi(String name, String url, ReqType type) {
		this.name = name;
		this.url = url;
		this.type = type;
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
