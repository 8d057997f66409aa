/*
 * Network request record that adds persistence and a readable dump to the values inherited from
 * ElongNetMesInfo. commit hands the record to MessageRecorder, and toString lists the inherited
 * values on one bracketed line for logging.
 */
package com.velralio.walleapm.harvest.elongimpl;

import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;
import com.velralio.walleapm.harvest.elongimpl.db.MessageRecorder;

/**
 * 请求数据检测项
 *
 */
public class ElongNetDataProcess extends ElongNetMesInfo
{
	private static final long serialVersionUID = 1L;

	/**
	 * Records this object through MessageRecorder and returns false regardless of the recording
	 * outcome.
	 */
	public boolean commit()
	{
		// 记录数据
		MessageRecorder.record(this);

		return false;
	}

	/**
	 * The factory's log helper prints this string, so the field order here is what appears in the
	 * log.
	 */
	@Override
	public String toString()
	{
		return "[" + "RequestHost()=" + getRequestHost() + ", DnsHost()=" + getDnsHost() + ", ServerIP()="
				+ getServerIP() + ", Schema()=" + getScheme() + ", Port()=" + getPort() + ", NetworkTypeS()="
				+ getNetworkType() + ", ServiceURL()=" + getServiceURL() + ", IsWebView()=" + getIsWebView()
				+ ", StartRequestTime()=" + getStartRequestTime() + ", DnsTime()=" + getDnsTime() + ", ConnectionTime()="
				+ getConnectionTime() + ", TotalTime()=" + getTotalTime() + ", TotalResponseBytes()="
				+ getTotalResponseBytes() + ", RequestID()=" + getRequestID() + ", HttpStatusCode()="
				+ getHttpStatusCode() + ", HttpMethod()=" + getHttpMethod() + ", MobileCarrier()="
				+ getMobileCarrier() + ", RadioAccessTechnology()=" + getRadioAccessTechnology() + ", CurrentCountry()="
				+ getCurrentCountry() + ", CurrentProvince()=" + getCurrentProvince() + ", CurrentCity()="
				+ getCurrentCity() + ", DeviceIPAddress()=" + getDeviceIPAddress() + ", QueryStr()=" + getQueryStr()
				+ ", ResponseHeader()=" + getResponseHeader() + ", ResponseStr()=" + getResponseStr()
				+ ", NetworkErrorDes()=" + getNetworkErrorDes() + ", Longitude()=" + getLongitude() + ", Latitude()="
				+ getLatitude() + "]";
	}
}
