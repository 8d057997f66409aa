/*
 * Network collector for requests described only by a URL string, with no connection object. The
 * URL is fixed at construction, and the lifecycle calls take only strings. It reuses the parent's
 * isReqStarted and isComplete flags, so start and completion each commit at most once. Where the
 * parent would read from a connection, it records fixed values instead: a "200" status code, an
 * empty method and an empty DNS IP. The caller runs onRequestStart, then one of
 * onRequestComplete(), onRequestComplete(desc) or onRequestError.
 */
package com.velralio.walleapm.collector;

import com.velralio.walleapm.exception.WalleExceptionReporter;

import java.net.MalformedURLException;
import java.net.URL;

public class BDLocNetworkCollector extends NetworkCollector {
	
	public static final String URL_ACCURACY_MY =  "http://accuracy.collector.example/my/";
	public static final String URL_ACCURACY_LOC =  "http://accuracy.collector.example/loc/"; 
	public static final String URL_GPS_MY =  "http://gps.collector.example/my/";
	public static final String URL_GPS_LOC =  "http://gps.collector.example/loc/"; 
	
	private String serverUrl = "";	
	

	/**
	 * serverUrl is parsed only in onRequestStart; an invalid value just leaves the URL fields out.
	 */
	public BDLocNetworkCollector(String reqId, String serverUrl) {
		super(reqId);
		this.serverUrl = serverUrl;
	}

	public void onRequestStart() {
	
		if (isReqStarted()) {
			return;
		}
		// 防止采集BDLocNetworkCollector, NetworkCollector重复采集
		isReqStarted = true;
		try { 
			// Unlike the parent, the start time is stamped first, before any URL handling.
			long start = System.currentTimeMillis();
			collect(NetCollectorConstants.REQUEST_STARTTIME, String.valueOf(start)); 
			String serverIP = "";
			try {
				// A malformed URL is swallowed, which leaves protocol, host, path, port and DNS IP
				// uncollected, while the start state is still committed.
				URL url = new URL(serverUrl);
				collect(NetCollectorConstants.REQUEST_URLPROTOCOL, url.getProtocol());
				String host = url.getHost();

				collect(NetCollectorConstants.REQUEST_URLHOST, host);
				collect(NetCollectorConstants.REQUEST_URLPATH, url.getPath());
				collect(NetCollectorConstants.REQUEST_PORT, String.valueOf(getReuqestPort(url)));
				// serverIP is always empty here, so the DNS IP field is recorded as an empty
				// string.
				collect(NetCollectorConstants.REQUEST_DNS_IP, serverIP);
			} catch (MalformedURLException e) { 
			}    

			//no need collect get POST
			collect(NetCollectorConstants.REQUEST_METHOD, "");
			collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_START)); 
			
			commitNetData();
		} catch (Exception e) {
			WalleExceptionReporter.reportException("onRequestStart", e);
		}

		
	}

	public void onRequestError(String errorCode) {
		// Does not set isComplete itself; completion and the single commit happen in
		// onRequestComplete(), which also adds the end time and the elapsed value.
		if (isComplete()) {
			return;
		}
		try { 
			collect(NetCollectorConstants.RESPONSE_STATUSCODE, "200");
			collect(NetCollectorConstants.REQUEST_EXCEPTION, errorCode);
			//必须onComplete中封装数据后最后提交,其中id,state状态一定要提交
			collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_ERROR)); 
			
			onRequestComplete();
		} catch (Exception e) {
			WalleExceptionReporter.reportException("onRequestError", e);
		}
	}
	
	/**
	 * 请求完成
	 */
	public void onRequestComplete(String desc) {
		
		// Ends the request with desc stored as the exception field and state ERROR; it records no
		// end time or elapsed time.
		if (isComplete()) {
			return;
		}
		// 防止采集BDLocNetworkCollector, NetworkCollector重复采集
		isComplete = true;
		
		try{
			collect(NetCollectorConstants.RESPONSE_STATUSCODE, "200");
			collect(NetCollectorConstants.REQUEST_EXCEPTION, desc);
			//id,state状态一定要提交
			collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_ERROR)); 
			

			commitNetData();
		}catch(Exception e){
			WalleExceptionReporter.reportException("onRequestComplete", e);
		}
	}

	/**
	 * 请求完成
	 */
	@Override
	public void onRequestComplete() {
		
		// Needs REQUEST_STARTTIME from onRequestStart. Without it, Long.parseLong(null) throws
		// NumberFormatException, which is reported, and nothing is committed even though
		// isComplete is already set.
		if (isComplete()) {
			return;
		}
		// 防止采集BDLocNetworkCollector, NetworkCollector重复采集
		isComplete = true;
		
		try{
			collect(NetCollectorConstants.RESPONSE_STATUSCODE, "200");

			collect(NetCollectorConstants.REQUEST_STATE, String.valueOf(NetCollectorConstants.REQUESTSTATE_COMPLETE)); 
			long endTime = System.currentTimeMillis();
			collect(NetCollectorConstants.REQUEST_ENDTIME, String.valueOf(endTime));
			
			long startTime = Long.parseLong(getCollectData().get(NetCollectorConstants.REQUEST_STARTTIME)); 
			// The value stored as DNS time is the whole span from start to completion; for
			// example, start 1000 and end 1350 give 350.
			long dnsTime = endTime - startTime;
			collect(NetCollectorConstants.REQUEST_DNS_TIME, String.valueOf(dnsTime));

			commitNetData();
		}catch(Exception e){
			WalleExceptionReporter.reportException("onRequestComplete", e);
		}
	}
 

}
