/*
 * Wraps a WebViewData with the device time zone, the server time offset from the Savior support
 * object and a fixed "UTF-8" label, all read once in the constructor.
 */
package com.velralio.android.tracelessdot.entity.webview;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.utils.DeviceInfoUtils;

public class WebViewParams {
	public WebViewData data;
	public String time_zone;
	public long difference_time;
	public String chars ;
	
	public WebViewParams(WebViewData data){
		this.data = data;
		time_zone = DeviceInfoUtils.getTimeZone();
		difference_time = Savior.getInstance().getSaviorSupport().getServerTimeOffset();
		chars = "UTF-8";
	}

}
