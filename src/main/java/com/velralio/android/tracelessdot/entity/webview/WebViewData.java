/*
 * Snapshots login state, user card number and level, app version, location, OS, device model,
 * network type, language, MAC address, screen metrics, session id and several fixed flags into
 * public string fields when an instance is constructed. The values come from the Savior support
 * object and from the device and app utility classes.
 */
package com.velralio.android.tracelessdot.entity.webview;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.utils.AppUtils;
import com.velralio.android.tracelessdot.utils.DeviceInfoUtils;
import com.velralio.android.tracelessdot.utils.NetUtils;

public class WebViewData {
	public String islogin;//是否登录
	public String ecrd;//用户卡号
	public String elev;//用户等级
	public String opens;
	public String appv;
	public String lat;//纬度
	public String lng;//经度
	public String osv;//OS版本
	public String os;//系统
	public String bns;
	public String ct;
	public String md;//手机型号
	public String coord_type;//坐标系
	public String nt;//网络类型
	public String mac;//手机mac地址
	public String lg;//语言
	public String version;
	public String custom_id;
	/**
	 * Field initializers like this one and session_id run before the constructor body, so both are
	 * read once per instance, at construction time.
	 */
	public String bs = DeviceInfoUtils.getDisplayMetrics(Savior.getContext());//屏幕尺寸
	public String dt;
	public String chid;
	/**
	 * Holds the value AppUtils.sessionId had at construction; a later reassignment of that static
	 * does not change this field.
	 */
	public String session_id = AppUtils.sessionId;
	public String clientType = "1";
	
	public WebViewData(){
		boolean islogin = Savior.getInstance().getSaviorSupport().isLogin();
		this.islogin = islogin ? "1" : "0";//是否登录
		// When the user is not logged in, ecrd and elev stay null and islogin is "0".
		if(islogin){
			ecrd = String.valueOf(Savior.getInstance().getSaviorSupport().getUserCardNo());
			elev = String.valueOf(Savior.getInstance().getSaviorSupport().getUserLevel());
		}
		opens = "1";
		appv = String.valueOf(Savior.getInstance().getSaviorSupport().getAppv());
		lat = String.valueOf(Savior.getInstance().getSaviorSupport().getLatitude());
		lng = String.valueOf(Savior.getInstance().getSaviorSupport().getLongitude());
		osv = DeviceInfoUtils.getOSVersion();
		os = "Android";
		bns = "1";
		ct = "1";
		
		this.version = AppUtils.getAppVersion(Savior.getContext());
		this.custom_id = Savior.getInstance().getSaviorSupport().getDeviceId();
		this.dt = "3";
		this.md = DeviceInfoUtils.getModel();
		this.coord_type = "3";
		chid = AppUtils.getChid(Savior.getContext());
		this.nt = NetUtils.getNetworkType(Savior.getContext());
		this.lg = DeviceInfoUtils.getLanguage();
		this.mac = DeviceInfoUtils.getMacAddress();
	}
	
	
}
