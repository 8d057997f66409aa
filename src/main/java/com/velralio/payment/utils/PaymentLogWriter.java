/*
 * Forwards exception logs and crash reports to one statically registered LogWriterClient. Until a
 * client is registered, or after null is registered, both calls are dropped silently. A later
 * registration replaces the earlier client.
 */
package com.velralio.payment.utils;

/**
 * 
 * 支付日志工具类，将异常转交给注册的LogWriterClient
 * 
 */
public class PaymentLogWriter {

	public static LogWriterClient logWriter;

	/**
	 * 
	 * 注册LogWriterClient
	 * 
	 */
	public static void registCountlyClient(LogWriterClient lwc) {
		logWriter = lwc;
	}

	/**
	 * 封装PaymentSDk异常
	 * 
	 * @param tag
	 * @param info
	 * @param e
	 */
	public static void logException(String tag, String info, Exception e) {
		if (logWriter != null) {
			logWriter.logException(tag, info, e);
		}
	}
	
	public static void sendCrashLogToServer(Exception e,int applicationName){
		if (logWriter != null) {
			logWriter.sendCrashLogToServer(e, applicationName);
		}
	}
	
	public interface LogWriterClient {

		public void logException(String tag, String info, Exception e);
		
		public void sendCrashLogToServer(Exception e,int applicationName);
	}

}
