/*
 * Callback contract taking the IP string produced by a successful DNS resolution.
 */
package com.velralio.framework.net.dns;

/**
 * 
 * <br>
 * <b>功能：</b>DNS解析成功需要实现的接口 <br>
 */
public interface DNSParseSucceedListener {

	public void onParseSucceed(String responseIP);
}
