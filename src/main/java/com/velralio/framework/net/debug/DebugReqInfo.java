/*
 * Serializable record of one request, filled piece by piece by NetworkCallbackProxyHandler through
 * DebugReqManager and listed newest first for the debug screens. Request and response bodies are
 * kept as text, headers as JSON text, and timing as a start time in epoch millis plus elapsed
 * millis.
 */
package com.velralio.framework.net.debug;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One request as the debug recorder saw it: what went out and what came back.
 */
public class DebugReqInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String url;
	private String method;
	private String headers;
	private String request;
	private String response;
	/**
	 * Set only for a failed or cancelled request; toString shows it in brackets.
	 */
	private String error;
	/**
	 * Stamped when the record is first made; costTime is measured from here, so it stays 0 until
	 * the request has finished or failed.
	 */
	private long startTime;
	private long costTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getHeaders() {
		return headers;
	}

	public void setHeaders(String headers) {
		this.headers = headers;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getCostTime() {
		return costTime;
	}

	public void setCostTime(long costTime) {
		this.costTime = costTime;
	}

	@Override
	public String toString() {
		// The start time is formatted in the device's default time zone; for example, a record
		// started at 14:03:27 that took 120 ms and was cancelled reads "14:03:27 120ms [cancel] "
		// followed by the url.
		String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(startTime));
		return time + " " + costTime + "ms " + (error != null ? "[" + error + "] " : "") + url;
	}
}
