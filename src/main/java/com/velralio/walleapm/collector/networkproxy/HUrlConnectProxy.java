/*
 * Adapts an HttpURLConnection to IHttpConnectProxy by forwarding each query to the wrapped
 * connection. If reading the response code fails with an I/O error, -1 is returned instead.
 */
package com.velralio.walleapm.collector.networkproxy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HUrlConnectProxy implements IHttpConnectProxy {

	private HttpURLConnection hurlImpl;

	public HUrlConnectProxy(HttpURLConnection httpUrlConnection) {
		hurlImpl = httpUrlConnection;
	}

	@Override
	public int getResponseCode() {
		int responseCode = -1;

		try {
			// This call may open the connection and wait for the response.
			responseCode = hurlImpl.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseCode;
	}

	@Override
	public String getRequestUrl() {
		return hurlImpl.getURL().toString();
	}

	@Override
	public String getRequestMethod() {
		return hurlImpl.getRequestMethod();
	}

	@Override
	public Map<String, List<String>> getRequestHeaders() {
		// URLConnection throws IllegalStateException here once the connection is open.
		return hurlImpl.getRequestProperties();
	}

	@Override
	public long getContentLength() {
		return hurlImpl.getContentLength();
	}

}
