/*
 * Host-supplied device details that are copied into A/B requests.
 */
package com.velralio.abtest.utils;

public interface IABTSupport {
	
	public String getDeviceId();
	
	public String getArea(); 

	public String getVersion();
	
	public String getRefId();
	
}
