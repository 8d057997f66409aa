package com.velralio.framework.net;

/**
 * 网络超时设置 (毫秒), read by each new request's retry policy
 */
public class TimeoutConfig {
	public static int TIME_OUT = 15 * 1000;
}
