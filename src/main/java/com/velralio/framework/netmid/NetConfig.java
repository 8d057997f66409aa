/*
 * Static configuration entry point. It holds the application context and debug flag, and writes
 * other settings into static fields of ProcessConfig, BaseProcess and TimeoutConfig. init stores
 * the context, initializes NetFrameworkManager with it and, when debug is on, creates
 * DebugReqManager's instance. setDebug must therefore come before init to have that effect. The
 * stored context is also read by RequestScheduler when choosing the AES session wait.
 */
package com.velralio.framework.netmid;

import android.content.Context;
import android.util.Log;

import com.velralio.framework.net.TimeoutConfig;
import com.velralio.framework.net.debug.DebugReqManager;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.netmid.process.BaseProcess;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.framework.netmid.process.ProcessConfig;

/**
 * 网络访问开发包的设置
 */
public class NetConfig {
	/**
	 * 应用上下文
	 */
	private static Context applicationContext;

	/**
	 * DEBUG状态
	 */
	private static boolean debug = false;

	/**
	 * 返回应用上下文
	 * 
	 * @return Context
	 */
	public static Context getContext() {
		// Null until setContext or init has run.
		return applicationContext;
	}

	/**
	 * 设置应用上下文
	 * 
	 * @param applicationContext
	 */
	public static void setContext(Context applicationContext) {
		NetConfig.applicationContext = applicationContext;
	}

	/**
	 * 初始化网络访问开发包
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		NetConfig.setContext(context);
		NetFrameworkManager.getInstance().init(context);
		if(debug){
			DebugReqManager.getInstance(context);
		}
	}

	
	/**
	 * Also read when each request is created, where it decides whether VolleyRequestDriver wraps
	 * the callback in a debug proxy.
	 */
	public static void setDebug(boolean isDebug){
		debug = isDebug;
	}
	
	/**
	 * 返回DEBUG状态
	 * 
	 * @return boolean
	 */
	public static boolean isDebugOn() {
		return debug;
	}

	/**
	 * 设置接口SessionClient
	 * 
	 * @param sessionClient
	 */
	public static void setSessionClient(final ISessionClient sessionClient) {
		BaseProcess.SetSessionClient(sessionClient);
	}

	/**
	 * 设置ApiKey
	 * 
	 * @param apiKey
	 */
	public static void setApiKey(String apiKey) {
		// Null or empty keys are only logged, and the previous ProcessConfig value is kept.
		if (apiKey == null || apiKey.length() == 0)
			Log.e("HttpConfig", "Illigal Api Key!");
		else
			ProcessConfig.apiKey = apiKey;
	}

	public static void setCompressType(String compressType) {
		// Same rule as setApiKey: null or empty values are logged and leave the old value in
		// place.
		if (compressType == null || compressType.length() == 0)
			Log.e("HttpConfig", "Illigal Compress Type!");
		else
			ProcessConfig.compressType = compressType;
	}

	public static void setIsCompressForDotNetResponse(boolean isCompress) {
		ProcessConfig.isCompressForDotNetResponse = isCompress;
	}

	/**
	 * 设置连接超时时间
	 * 
	 * @param timeout
	 */
	public static void setHttpConnectTimeout(int timeout) {
		// The value is written without any range check.
		TimeoutConfig.TIME_OUT = timeout;
	}

	/**
	 * 设置当前访问的TraceId
	 * 
	 * @param traceId
	 */
	public static void setTraceId(final String traceId) {
		ProcessConfig.traceId = traceId;
	}
}
