/*
 * Holds the parameter names, fixed values and format strings that NASLib uses to read values from
 * a launch Uri and to build its report URLs.
 */
package com.baidu.appsearchlib;

public class NASInfo {

	public static String PASSWORD = null;
	public static String APPID = null;
	
	public static final String KBAIDUACTIONTYPE = "c_actiontype";
	public static final String KBAIDUCLIENTACTIONKEY = "c_clientaction";
	public static final String KBAIDUSERVERACTIONKEY = "c_serveraction";
	public static final String KBAIDUAPPIDKEY = "c_appid";
	public static final String KBAIDUPIDKEY = "pid";
	public static final String KBAIDUPJKEY = "pj";
	public static final String KBAIDUVERSIONKEY = "c_version";
	public static final String KBAIDUTIMEKEY = "t";
	public static final String KBAIDUDEVICE = "c_device_type";
	public static final String KBAIDUSDKVERSIONKEY = "c_sdkversion";
	public static final String KBAIDUIOSVERSION = "c_os_version";
	public static final String KBAIDUOSTYPE = "os_type";

	public static final String KBAIDUREQURL = "http://nsclick.baidu.com/v.gif";
		
	/**
	 * Format strings for String.format, where %d takes a duration; for example,
	 * KBAIDUCLIENT_EXIT_ON_CALL with 42 gives action_name=exitoncall&duration=42.
	 */
	public static final String KBAIDUCLIENT_STRAT_ON_CALL = "action_name=appstart&duration=%d";
	public static final String KBAIDUCLIENT_ALIVE_ON_CALL = "action_name=aliveoncall&duration=%d";
	public static final String KBAIDUCLIENT_EXIT_ON_CALL = "action_name=exitoncall&duration=%d";
	
	public static final String KBAIDUBASEMODULE = "c_appsearch";

	public static final String KBAIDUOPENUDID = "c_openudid";
	public static final String KBAIDUPACKAGE = "c_package";
	public static final String KBAIDUMODULEKEY = "module_name";
	public static final String KBAIDUACTIONNAME = "action_name";
	public static final String KBAIDUREMAINPARAMS = "c_params";
	/**
	 * NASLib reads this key from the launch Uri as the start time, then overwrites it in the
	 * stored parameter string before the exit report.
	 */
	public static final String KBAIDUTSKEY = "ts_appsearch";
	
	/**
	 * Fixed values sent as the pid and pj parameters of every report; KBAIDUOSANDROID is sent as
	 * os_type.
	 */
	public static final String KBAIDUPIDVALUE = "201";
	public static final String KBAIDUPJVALUE = "appsearchsdk";
	public static final String KBAIDUOSANDROID = "android";

	public static final String SDK_VERSION = "2.0.0.0";
	
	public static final String IV = "BAIDUAPPSEARCHIV";
	
	public static final String KURLSECSTART = "q=";
	/**
	 * Already starts with an ampersand, so it can be appended directly after other query pieces,
	 * as can KURLLOGSTART.
	 */
	public static final String KURLBACKSCHEMESTART = "&" + "x-callback-url=";
	public static final String KURLLOGSTART = "&" + "bdlog=";
	
	public static final String KURLSECNAME = "q";
	public static final String KISAPPSEARCHINTENT = "isbaiduappsearchintent";
	
	
	/**
	 * Required together: if any of these is missing from the launch Uri, NASLib keeps none of
	 * them.
	 */
	public static final String[] KBAIDUKEYS = {"baiduid","origin_appsearch"};
	/**
	 * Always forwarded, with an empty value when absent; together with KBAIDUKEYS, these are left
	 * out of the c_params bundle.
	 */
	public static final String[] KBAIDUOPOKEYS = {"sign_appsearch","baiducuid","ts_appsearch"};

	public static final String KAPPLIST = "applist";

	
}
