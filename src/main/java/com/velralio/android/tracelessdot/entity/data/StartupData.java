/*
 * Payload for the startup event, adding device details to the base fields: channel, display
 * metrics, model, a fixed OS name, MAC address, OS version and SIM operator, each read through
 * utility classes at construction.
 */
package com.velralio.android.tracelessdot.entity.data;

import android.text.TextUtils;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.android.tracelessdot.entity.properties.Properties;
import com.velralio.android.tracelessdot.utils.AppUtils;
import com.velralio.android.tracelessdot.utils.DeviceInfoUtils;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;

public class StartupData extends BaseData {

	public String chid;
	public String bs;
	public String md;
	public String os;
	public String mac;
	public String osv;
	public String tsp;
	public Properties properties;
	public String applist; //已安装app列表
	public StartupData(Properties properties) {
		et = EventType.startup.toString();
		chid = AppUtils.getChid(Savior.getContext());
		bs = DeviceInfoUtils.getDisplayMetrics(Savior.getContext());
		md = DeviceInfoUtils.getModel();
		os = "Android";
		mac = DeviceInfoUtils.getMacAddress();
		osv = DeviceInfoUtils.getOSVersion();
		tsp = DeviceInfoUtils.getSimOperator(Savior.getContext());
		this.properties = properties;
		// applist takes the value stored under the "applist" key in shared preferences; when that
		// is null or empty the field stays null rather than empty.
		String applistInst = SharedPreferencesUtils.getString(Savior.getContext(), "applist");
		if(!TextUtils.isEmpty(applistInst)){
			applist = applistInst;
		}
	
	}

}
