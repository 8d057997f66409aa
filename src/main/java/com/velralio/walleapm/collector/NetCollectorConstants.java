/*
 * Keys and state codes shared by the collectors. The String constants name entries in each
 * collector's data map. The int constants are values stored under the state and library keys,
 * written as decimal strings.
 */
package com.velralio.walleapm.collector;

public class NetCollectorConstants {
	
	
	/**
	 * The codes do not follow lifecycle order: START is 1 and RESPONSE is 2, yet COMPLETE, the
	 * final state, is 0 and ERROR is -1.
	 */
	public static final int REQUESTSTATE_START = 1;//请求发送
	public static final int REQUESTSTATE_RESPONSE = 2;//返回响应
	
	public static final int REQUESTSTATE_COMPLETE = 0;//请求完成并关闭 -不一定成功，
	public static final int REQUESTSTATE_ERROR = -1;//发生异常，中断请求

	/** 唯一标识请求 */
	public static final String REQUEST_ID = "id";

	/** 请求状态(0:请求完成,1:发出请求,2:返回响应,-1:请求异常) */
	public static final String REQUEST_STATE = "state";

	/** 请求地址协议 */
	public static final String REQUEST_URLPROTOCOL = "reqProtocol";
	/** 请求地址host */
	public static final String REQUEST_URLHOST = "reqHost";

	/** 远程服务器IP地址 */
	public static final String REQUEST_SERVER_IP = "serverIP";
	
	/** 请求地址路径 */
	public static final String REQUEST_URLPATH = "reqPath";

	/** 请求方法(GET/POST) */
	public static final String REQUEST_METHOD = "reqMethod";
	
	/** 请求开始时间 */
	public static final String REQUEST_STARTTIME = "reqStartTime";

	/** 请求端口号 */
	public static final String REQUEST_PORT = "port";

	/** 发送字节数量 */
	public static final String REQUEST_BYTESSEND = "sendBytes";

	/** 接收字节数量 */
	public static final String REQUEST_BYTESRECEIVE = "receivedBytes";

	/** dns解析地址 */
	public static final String REQUEST_DNS_IP = "dnsip";

	/** dns解析时长 */
	public static final String REQUEST_DNS_TIME = "dnstime";

	/** HTTP响应状态码 */
	public static final String RESPONSE_STATUSCODE = "respCode";

	/** HTTP响应时间 */
	public static final String RESPONSE_GETTIME = "respTime";
 

	/** HTTP错误 */
	public static final String REQUEST_EXCEPTION = "exception";
	/** HTTP结束时间 */
	public static final String REQUEST_ENDTIME = "endtime";
	
	/** HTTP请求头 */
	public static final String REQUEST_HEADERS = "reqHeaders";

	/** HTTP请求类型*/
	public static final int REQUESTTYPE_URLCONNECTION = 0;
	/**
	 * setRequestType stores these under REQUEST_USELIB as strings; for example, HTTPCLIENT becomes
	 * "1".
	 */
	public static final int REQUESTTYPE_HTTPCLIENT = 1;
	public static final int REQUESTTYPE_WEBVIEW = 2;
	
	public static final String REQUEST_USELIB = "reqUseLib";


	public final static String WALLE_SKIP_FLAG = "walleskipflag=1";
	
	
}
