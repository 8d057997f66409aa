/*
 * Builds and caches the base header map shared by every request, and reads the channel id, device
 * id, app version and package name from Android. The map is created on the first getHttpHeader
 * call and held in a volatile static, so later calls return the same instance with only LocalTime
 * refreshed. The channel id is read from SharedPreferences; when it is empty it is taken from the
 * packer channel and saved for next time.
 */
package com.velralio.framework.netmid.process;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velralio.framework.netmid.NetConfig;
import com.velralio.packer.helper.PackerNg;

import java.util.Map;

public class HttpHeader {
	private static volatile Map<String, String> httpHeader;
	private static final String SP_FILE_NAME = "HttpHeader";

	public final static Map<String, String> getHttpHeader() {
		// The volatile field is read once into a local, so the null check and the return use the
		// same reference.
		Map<String, String> header = httpHeader;
		if (header == null) {
			header = new WrapperConcurrentHashMap<String, String>();

			header.put("ChannelId", getChannelId());
			header.put("ClientType", "3");
			header.put("Version", getAppVersion());
			header.put("AuthCode", "");
			
			header.put("OsVersion", "android_" + Build.VERSION.RELEASE);
			header.put("AppName", getPackageName());
			httpHeader = header;
		}
		// Refreshed with the current epoch milliseconds on every call, including the first.
		header.put("LocalTime", String.valueOf(System.currentTimeMillis()));

		return header;
	}

	public final static String getChannelId() {
		String channelId = getLocalChannelId();
		// An empty stored value, which is the default on a first run, triggers the lookup and the
		// save, so the packaged channel is read only until a non-empty value is stored.
		if (channelId == null || channelId.length() < 1) {
			channelId = getXMLChannelId();
			saveChannelId(channelId);
		}
		return channelId;
	}

	private final static String getLocalChannelId() {
		SharedPreferences channelData = NetConfig.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		String channelId = channelData.getString("channelId", "");
		return channelId;
	}

	private final static void saveChannelId(String channelId) {
		SharedPreferences channelData = NetConfig.getContext().getSharedPreferences(SP_FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = channelData.edit();
		editor.putString("channelId", channelId);
		// commit writes synchronously, so the value is stored before getChannelId returns.
		editor.commit();
	}

	private final static String getXMLChannelId() {
		Context context = NetConfig.getContext();
		String channelId;
		try {
			// If the app's own package info cannot be found, the channel falls back to ewandroid.
			context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);

			channelId = PackerNg.getChannel();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			channelId = "ewandroid";

		}
		return channelId;
	}

	public final static String getDeviceId() {
		Context context = NetConfig.getContext();
		String deviceId = "";
		try {

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// When the telephony id is empty, or any exception is thrown, the Settings.Secure
			// android_id is used instead.
			deviceId = tm.getDeviceId();
			if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
		} catch (Exception e) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
		}
		return deviceId;
	}

	public final static String getAppVersion() {
		PackageInfo info = null;
		Context context = NetConfig.getContext();
		String versionName = "";
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}

		return versionName;
	}

	public final static String getPackageName() {
		Context context = NetConfig.getContext();
		String packageName = "";
		try {
			packageName = context.getPackageName();
		} catch (Exception e) {
			packageName = "";
		}

		return packageName;
	}
	
	public final static int getClientType() {
		// Parses the ClientType header, set to "3" when the map is built, giving 3; a missing or
		// non-numeric entry throws NumberFormatException.
		return Integer.valueOf(getHttpHeader().get("ClientType"));
	}
}
