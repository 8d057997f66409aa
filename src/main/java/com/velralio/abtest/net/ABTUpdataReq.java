/*
 * Body that reports an assigned variant for one experiment, tagged with the device id.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.request.RequestOption;

public class ABTUpdataReq extends RequestOption{
	public String deviceId;
	public String expNo;
	public String version;
	public ABTUpdataReq(String expNo,String version){
		this.deviceId = ABTUtils.getConfig().getSurpport().getDeviceId();
		this.expNo = expNo;
		this.version = version;
	}
}
