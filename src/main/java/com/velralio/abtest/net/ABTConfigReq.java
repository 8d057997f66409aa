/*
 * Query for the full experiment config. Device fields come from the host's IABTSupport at
 * construction, so ABTUtils must already be initialized.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.request.RequestOption;

public class ABTConfigReq extends RequestOption {
	public String deviceId;
	public String area;
	public String platform;
	public String version;
	public String refId;

	public ABTConfigReq() {
		this.deviceId = ABTUtils.getConfig().getSurpport().getDeviceId();
		this.area = ABTUtils.getConfig().getSurpport().getArea();
		// Fixed value; only device id, area, version and refId vary.
		this.platform = "Android";
		this.version = ABTUtils.getConfig().getSurpport().getVersion();
		this.refId = ABTUtils.getConfig().getSurpport().getRefId();
	}
}
