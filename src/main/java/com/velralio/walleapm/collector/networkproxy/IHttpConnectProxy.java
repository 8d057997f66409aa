/*
 * Common read-only view of one HTTP exchange, so both adapters in this package can be read the
 * same way.
 */
package com.velralio.walleapm.collector.networkproxy;

import java.util.List;
import java.util.Map;

public interface IHttpConnectProxy {
	public int getResponseCode();
	public String getRequestUrl();
	public String getRequestMethod();
	public Map<String, List<String>> getRequestHeaders();
	public long getContentLength();
}
