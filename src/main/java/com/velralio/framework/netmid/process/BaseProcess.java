/*
 * Runs the first stage shared by every request type. process sets the queue level from the husky,
 * stores the method code given to the constructor, switches the husky URL to https when asked,
 * fills the headers, and then lets RsaSupportManager set its options. Headers are written into the
 * one map that HttpHeader caches, and session values come from a static ISessionClient. Subclasses
 * call super.process first, then use traceID and getAesKey to build the URL or body.
 */
package com.velralio.framework.netmid.process;

import android.os.Build;
import android.text.TextUtils;

import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.rsasupport.RsaSupportManager;

import java.util.Map;
import java.util.UUID;

public class BaseProcess implements IProcess {
	/**
	 * %1$s takes the URL-encoded request data and %2$s the traceID, giving for example
	 * ?req=abc&randomId=<uuid>.
	 */
	protected static final String JAVA_PREFIX = "?req=%1$s&randomId=%2$s";

	/**
	 * Formatted with the action, the compress flag (%b prints true or false) and the traceID; it
	 * ends in req= so callers append the encoded parameters.
	 */
	protected static final String DOTNET_PREFIX = "action=%1$s&compress=%2$b&randomId=%3$s&version=1.2&req=";
	/**
	 * Static and shared by all processes; setHeaders reads it without a null check, so
	 * SetSessionClient must be called before the first request.
	 */
	private static ISessionClient sessionInit ;
	/**
	 * A fresh UUID is made on each setHeaders call and sent as the TraceId header; subclasses
	 * reuse it as randomId, so both carry the same value.
	 */
	protected String traceID;
	private int method;

	public BaseProcess(int method) {
		this.method = method;
	}

	@Override
	public void process(RequestOption requestOption) {
		setQueneLev(requestOption);
		setMethod(requestOption);
		setHttps(requestOption);
		setHeaders(requestOption);
		RsaSupportManager.getInstance().setRsaSupportOption(requestOption);
	}

	/**
	 * 设置请求队列等级
	 * 
	 * @param requestOption
	 */
	private void setQueneLev(RequestOption requestOption) {
		requestOption.setQueneLev(requestOption.getHusky().getQueneLev());
	}

	/**
	 * 设置httpMethod
	 * 
	 * @param requestOption
	 */
	private void setMethod(RequestOption requestOption) {
		requestOption.setMethod(method);
	}

	private void setHttps(RequestOption requestOption) {
		String url = requestOption.getHusky().getUrl();
		if (requestOption.isHttps() && url.startsWith("http://")) {
			requestOption.getHusky().setUrl(url.replace("http://", "https://"));
		}
	}

	protected void setHeaders(RequestOption requestOption) {
		// This is the same map instance on every call, so the removes below stop values from an
		// earlier request from carrying over into this one.
		Map<String, String> header = HttpHeader.getHttpHeader();
		traceID = UUID.randomUUID().toString();
		// 加入TraceId和compress到Header中
		header.put("TraceId", traceID);
		header.put("compress", requestOption.getCompress());
		header.put("Content-Type", ProcessConfig.CONTENT_TYPE);
		header.put("Accept-Charset", ProcessConfig.ACCEPT_CHARSET);

		/* 加入Session，DeviceId */
		header.put("SessionToken", getSessionToken());
		// The map drops a key whose value is null, so without a session token or device id those
		// headers are absent rather than null.
		header.put("DeviceId", getDeviceId());
		header.put("UserTraceId", sessionInit.getUserTraceId());
		header.put("Guid", sessionInit.getIMEI());
		header.put("dimension", sessionInit.getDimension());
		
		header.put("PhoneBrand", Build.BRAND);
		header.put("PhoneModel", Build.MODEL);
		header.put("Network", NetUtils.getNetworkTypeS(NetConfig.getContext()));
		header.put("longitude", sessionInit.getLongitude()+"");
		header.put("latitude", sessionInit.getLatitude()+"");

		if (!TextUtils.isEmpty(sessionInit.getOuterFrom())) {
			header.put("OuterFrom", sessionInit.getOuterFrom());
		}else {
			header.remove("OuterFrom");
		}
		if (!TextUtils.isEmpty(sessionInit.getInnerFrom())) {
			header.put("InnerFrom", sessionInit.getInnerFrom());
		}else {
			header.remove("InnerFrom");
		}
		if (!TextUtils.isEmpty(sessionInit.getChannel())) {
			header.put("Channel", sessionInit.getChannel());
		}else {
			header.remove("Channel");
		}

		if (!TextUtils.isEmpty(sessionInit.getChanneldId())) {
			header.put("ChId", sessionInit.getChanneldId());
		}else {
			header.remove("ChId");
		}
		if (!TextUtils.isEmpty(sessionInit.getMvtInfo())) {
			header.put("MvtConfig", sessionInit.getMvtInfo());
		}else {
			header.remove("MvtConfig");
		}
		
		if (!TextUtils.isEmpty(sessionInit.getCoorsys())) {
			header.put("coorsys", sessionInit.getCoorsys());
		}else {
			header.remove("coorsys");
		}
		if (!TextUtils.isEmpty(sessionInit.getPositioning())) {
			header.put("positioning", sessionInit.getPositioning());
		}else {
			header.remove("positioning");
		}

        // ChannelId为空时补全
        if(TextUtils.isEmpty(header.get("ChannelId"))){
            // HttpHeader seeds ChannelId when it first builds the map; only when it is empty is it
            // filled from the session channel id, or else from the literal ewandroid.
            if(!TextUtils.isEmpty(sessionInit.getChanneldId())){
                header.put("ChannelId", sessionInit.getChanneldId());
            }else {
                header.put("ChannelId", "ewandroid");
            }
        }
        
        if (!TextUtils.isEmpty(ProcessConfig.traceId)) {
            header.put("saviortraceid", ProcessConfig.traceId);
        }else {
            header.remove("saviortraceid");
        }
		requestOption.setHttpHeader(header);
	}
	

	public static final void SetSessionClient(ISessionClient sessionInit){
		BaseProcess.sessionInit = sessionInit;
	}

	/**
	 * These static getters return null until a session client is set.
	 */
	private static final String getSessionToken() {
		return sessionInit!=null? sessionInit.getSession() : null;
	}

	public static final String getDeviceId() {
		return sessionInit!=null? sessionInit.getDeviceId() : null;
	}
	public static final String getIMEI() {
		return sessionInit!=null? sessionInit.getIMEI() : null;
	}
	public static final String getDimension() {
		return sessionInit!=null? sessionInit.getDimension() : null;
	}
	public String getAesKey(RequestOption option){
		return RsaSupportManager.getAesKey(option);
	}


}
