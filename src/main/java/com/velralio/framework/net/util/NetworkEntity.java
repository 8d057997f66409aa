/*
 * Snapshot filled by getNetworkInfo; -1 means a field was not set.
 */
package com.velralio.framework.net.util;

public class NetworkEntity {
	public boolean isWap = false;
	public String wapProxyServer = "10.0.0.172";
	public int networkType = -1;
	public int networkSubType = -1;
}
