/*
 * Network helpers built on the system connectivity, Wi-Fi and telephony services. getNetworkInfo
 * snapshots the active network into a fresh NetworkEntity, detecting WAP access points from the
 * extra info string; isWap, getNetworkType, getNetworkTypeS and getWapProxyIP each take a new
 * snapshot per call. getProxy and getProxyHost prefer the system default proxy and otherwise fall
 * back to the WAP proxy address on port 80. isNetworkReady also updates the shared s_macAddress
 * field when Wi-Fi is connected.
 */
package com.velralio.framework.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.android.volley.HttpsHelper;
import com.velralio.framework.net.driver.NetFrameworkManager;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;

public class NetUtils {
	public static final String        TAG                       = "NetUtils";
	public static final String        NETWORK_TYPE_3G_S         = "3g";
	public static final String        NETWORK_TYPE_2G_S         = "2g";
	public static final String        NETWORK_TYPE_4G_S         = "4g";
	public static final String        NETWORK_TYPE_WIFI_S       = "wifi";
	public static final String        NETWORK_TYPE_OTHER_S      = "other";
	public static final int           NETWORK_TYPE_3G           = 0;
	public static final int           NETWORK_TYPE_2G           = 1;
	public static final int           NETWORK_TYPE_WIFI         = 2;
	public static final int           NETWORK_TYPE_4G           = 3;

	public static final String        WAPTYPE_CMWAP             = "cmwap";
	public static final String        WAPTYPE_CTWAP             = "ctwap";
	public static final String        WAPTYPE_UNIWAP            = "uniwap";
	public static final String        WAP3G_SYMBOL              = "3gwap";

	/**
	 * Overwritten by isNetworkReady whenever Wi-Fi is connected; otherwise it keeps its initial
	 * value or the last address read.
	 */
	public static       String        s_macAddress              = "00:00:00:00:00:00";

	public static final String        CMWAP_XHOST               = "X-Online-Host";
	public static final String        CMWAP_IP                  = "10.0.0.172";
	public static final String        CTWAP_IP                  = "10.0.0.200";
	public static final String        UNIWAP_IP                 = "10.0.0.172";
	public static final int           CMWAP_PORT                = 80;
	public static final String        CMWAP_GATEWAY             = "10.0.0.172:80";


	public static final boolean isWap(Context context) {
		// Builds a full snapshot on every call; the result is false for Wi-Fi, no network, or a
		// mobile access point whose name matches no WAP type.
		return getNetworkInfo(context).isWap;
	}

	/**
	 * 当前网络类型是否为手机网络。
	 * @param context
	 * 
	 * @return
	 */
	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager connectivitymanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivitymanager != null) {
			NetworkInfo networkinfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkinfo != null) {
				NetworkInfo.State state = networkinfo.getState();
				// CONNECTING also counts here, unlike isNetworkReady, which requires CONNECTED.
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 网络是否好用。
	 * @param context
	 * 
	 * @return
	 */
	public static final boolean isNetworkReady(Context context) {
		try {
			// Any exception, for example a missing service, makes the method return false instead
			// of propagating.
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wi-Fi is checked first and records the MAC address; mobile is only consulted when
			// Wi-Fi is not connected.
			if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
				WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				s_macAddress = info.getMacAddress();
				return true;
			}

			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ? true : false;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * 其它类型为 0. 2G 为 1. WIFI 为 2. 4G 为 3.
	 * 
	 * @param context
	 * @return
	 */
	public static final int getNetworkType(Context context) {
		NetworkEntity nwi = getNetworkInfo(context);
		// Wi-Fi maps to 2, 1xRTT, CDMA, EDGE and GPRS to 1, LTE to 3, and everything else to 0.
		// With no active network both fields stay -1, so the result is 0, the 3G value.
		return nwi.networkType == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE_WIFI
				: (nwi.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT
						|| nwi.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA
						|| nwi.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE
						|| nwi.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS ? NETWORK_TYPE_2G
						: (nwi.networkSubType == TelephonyManager.NETWORK_TYPE_LTE ? NETWORK_TYPE_4G
								: NETWORK_TYPE_3G));
	}

	/**
	 * 其它类型为 3g.
	 * 
	 * @param context
	 * @return
	 */
	public static final String getNetworkTypeS(Context context) {
		NetworkEntity nwi = getNetworkInfo(context);
		// Same mapping as getNetworkType, so an offline device also reports "3g".
		return nwi.networkType == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE_WIFI_S
				: (nwi.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT
						|| nwi.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA
						|| nwi.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE
						|| nwi.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS ? NETWORK_TYPE_2G_S
						: (nwi.networkSubType == TelephonyManager.NETWORK_TYPE_LTE ? NETWORK_TYPE_4G_S
							: NETWORK_TYPE_3G_S));
	}

	/**
	 * 获取Wap代理服务器地址。
	 * 
	 * @param context
	 * @return
	 */
	public static final String getWapProxyIP(Context context) {
		NetworkEntity nwi = getNetworkInfo(context);
		// The entity's default address is returned even when the network is not WAP, so the result
		// is never null.
		return nwi.wapProxyServer;
	}

	/**
	 * 网络属性。
	 * 
	 * @param context
	 * @return
	 */
	public static final NetworkEntity getNetworkInfo(Context context) {
		// Fields left unset keep the NetworkEntity defaults: not WAP, the default proxy address,
		// and -1 for type and subtype.
		NetworkEntity nwi = new NetworkEntity();
		ConnectivityManager connectionMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectionMgr.getActiveNetworkInfo();

		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// The extra info is lowercased and checked for cmwap, then ctwap, then uniwap; the
			// first substring match decides the proxy address.
			String s = info.getExtraInfo();
			if (s != null) {
				s = s.toLowerCase();
				if (s.contains(WAPTYPE_CMWAP)) {
					nwi.isWap = true;
					nwi.wapProxyServer = CMWAP_IP;
				}
				else if (s.contains(WAPTYPE_CTWAP)) {
					nwi.isWap = true;
					nwi.wapProxyServer = CTWAP_IP;
				}

				else if (s.contains(WAPTYPE_UNIWAP)) {
					nwi.isWap = true;
					nwi.wapProxyServer = UNIWAP_IP;
				}
			}
			nwi.networkType = ConnectivityManager.TYPE_MOBILE;
			nwi.networkSubType = info.getSubtype();
		}
		// For Wi-Fi only the type is set; the subtype stays -1. Any other active type leaves both
		// fields at -1.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			nwi.networkType = ConnectivityManager.TYPE_WIFI;
		}
		return nwi;
	}

	public static final String getCarrier(Context context) {
		// "unknown" survives only when the lookup throws; an operator name that comes back empty
		// is returned as is.
		String carrier = "unknown";
		try {
			TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			carrier = phoneManager.getNetworkOperatorName();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return carrier;
	}

	public static final String getCarrierNetworkType(Context context) {
		try {
			TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			StringBuilder sb = new StringBuilder();
			String networkType = "unknown";
			int type = getNetworkType(context);
			switch (type) {
			case NetUtils.NETWORK_TYPE_2G:
				networkType = "2G";
				break;
			case NetUtils.NETWORK_TYPE_3G:
				networkType = "3G";
				break;
			case NetUtils.NETWORK_TYPE_4G:
				networkType = "4G";
				break;
			case NetUtils.NETWORK_TYPE_WIFI:
				networkType = "WIFI";
				break;
			}
			// Produces operator name, a semicolon and the network label, for example an operator
			// name followed by ";4G"; any exception yields "unknown".
			sb.append(phoneManager.getNetworkOperatorName())
				.append(';')
				.append(networkType);
			return sb.toString();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return "unknown";
	}

	/**
	 * 返回当前有效网络的代理。{@link Proxy}。
	 * 
	 * @return 当前网络的HTTP代理
	 */
	public static Proxy getProxy() {

		String host = null;
		int port = 80;

		// The system default proxy wins; otherwise the WAP proxy address from the framework's
		// context is used with port 80, which always yields a host because of the entity default.
		if (android.net.Proxy.getDefaultHost() != null) {
			host = android.net.Proxy.getDefaultHost();
			port = android.net.Proxy.getDefaultPort();
		}
		else {
			host = NetUtils.getWapProxyIP(NetFrameworkManager.getInstance().getContext());
		}
		SocketAddress sa = new InetSocketAddress(host, port);
		Proxy proxy = new Proxy(Proxy.Type.HTTP, sa);
		return proxy;
	}

	/**
	 * 返回当前有效网络的代理。{@link HttpHost}。
	 * 
	 * @return 当前网络的HTTP代理主机
	 */
	public static HttpHost getProxyHost() {

		HttpHost host = null;

		final String scheme = "http";
		// Same choice as getProxy, but returned as an HTTP-scheme HttpHost.
		if(android.net.Proxy.getDefaultHost() != null) {
			host = new HttpHost(
					android.net.Proxy.getDefaultHost(), 
					android.net.Proxy.getDefaultPort(), 
					scheme);
		}
		else {
			host = new HttpHost(
					NetUtils.getWapProxyIP(NetFrameworkManager.getInstance().getContext()),
					80,
					scheme);
		}
		return host;
	}


	/**
	 * 支持https
	 * @param client
	 */
	public static void surpportHttps(HttpClient client) {
		// Registers an https scheme on port 443 using the SSL socket factory from HttpsHelper in
		// the client's scheme registry.
		Scheme sch = new Scheme("https", HttpsHelper.getHttpClientSSlFactory(), 443);
		client.getConnectionManager().getSchemeRegistry().register(sch);

	}

}
