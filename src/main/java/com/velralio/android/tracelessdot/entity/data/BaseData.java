/*
 * Shared fields of every event payload, all strings, filled when a subclass constructor implicitly
 * runs this one; it reads login, device, location-free app data from Savior's support object,
 * network and app utilities.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.utils.AppUtils;
import com.velralio.android.tracelessdot.utils.NetUtils;

public class BaseData {

	public String ct;
	public String cin;
	public String appv;
	public String ecrd;
	public String nt;
	public String dt;
	public String islogin;
	public String bns;
	public String et;
	public String session_id;
	public String version;
	public String custom_id;

	/**
	 * Savior's instance and context must already be available, since every value here is read
	 * through them.
	 */
	public BaseData() {
		appv = String.valueOf(Savior.getInstance().getSaviorSupport().getAppv());
		bns = "1";
		ct = "1";
		custom_id = Savior.getInstance().getSaviorSupport().getDeviceId();
		boolean status = Savior.getInstance().getSaviorSupport().isLogin();
		islogin = (status) ? "1" : "0";
		// ecrd is only filled for a logged-in user; otherwise it stays null.
		if (status) {
			ecrd = String.valueOf(Savior.getInstance().getSaviorSupport().getUserCardNo());
		}
		nt = NetUtils.getNetworkType(Savior.getContext());
		version = AppUtils.getAppVersion(Savior.getContext());
		session_id = AppUtils.sessionId;
		dt = "3";
	}

}
