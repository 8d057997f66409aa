/*
 * Supplies per-session values that BaseProcess.setHeaders copies into headers; getChanneldId feeds
 * both ChId and the ChannelId fallback used when ChannelId is empty.
 */
package com.velralio.framework.netmid.process;

public interface ISessionClient {
	String getSession() ;

	public String getDeviceId();
	public String getIMEI() ;
	public String getChannel();
	public String getChanneldId();
	public String getMvtInfo();
	public String getCoorsys();
	public String getPositioning();
	double getLongitude();
	double getLatitude();
	String getUserTraceId();
	public String getDimension();

	String getOuterFrom();
	String getInnerFrom();
}
