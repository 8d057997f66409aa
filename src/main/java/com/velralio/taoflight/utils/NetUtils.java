/*
 * Reports the device's connectivity: connection type, 2G/3G/4G generation, WAP proxy, Wi-Fi MAC
 * address and carrier name. getNetworkInfo is the core: each call queries ConnectivityManager
 * afresh and fills a new NetworkEntity. isWap, getWapProxyIP and getNetworkType read from that
 * entity, and getCarrierNetworkType builds on getNetworkType. Nothing is cached between calls, so
 * each result reflects the active network at the moment of the call. isMobileNetwork,
 * getMacAddress and getCarrier query system services directly.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.velralio.infrastructure.net.NetworkEntity;

public class NetUtils
{ 
	public static final String TAG = "NetUtils";

    public static String s_macAddress = "00:00:00:00:00:00";
    
    /**
     * Codes returned by getNetworkType; these are this class's own values, not TelephonyManager or
     * ConnectivityManager constants.
     */
    public static final int NETWORK_TYPE_3G = 0;
    public static final int NETWORK_TYPE_2G = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_4G  = 3;
    
    public final static String WAP3G_SYMBOL = "3gwap";
    public final static String CMWAP_IP = "10.0.0.172";

    public final static String UNIWAP_IP = "10.0.0.172";

    public final static String CTWAP_IP = "10.0.0.200";

    public final static String WAPTYPE_CMWAP = "cmwap";

    public final static String WAPTYPE_CTWAP = "ctwap";

    public final static String WAPTYPE_UNIWAP = "uniwap";


    public final static String CMWAP_XHOST = "X-Online-Host";

    public final static int CMWAP_PORT = 80;

    /**
     * Built from CMWAP_IP plus the same port as CMWAP_PORT; UNIWAP_IP holds the same address as
     * CMWAP_IP.
     */
    public final static String CMWAP_GATEWAY = CMWAP_IP + ":80";
    
    public static boolean isWap(Context context)
    {
        return getNetworkInfo(context).isWap;
    }

    /**
     * Checks the mobile network itself rather than the active one, so it can be true while Wi-Fi
     * carries traffic. CONNECTING counts as true, and a missing service or missing mobile network
     * gives false.
     */
    public static boolean isMobileNetwork(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo networkINfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkINfo == null)
            return false;
        NetworkInfo.State nState = networkINfo.getState();
        return nState == NetworkInfo.State.CONNECTED || nState == NetworkInfo.State.CONNECTING;
    }

    /**
     * Returns the address only while Wi-Fi is connected. Otherwise, or if any call throws, it
     * returns the empty string; when connected, the value is whatever WifiInfo reports.
     */
    public static String getMacAddress(Context ctx)
    {
        String str = "";
 
        try
        {
            ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != networkInfo)
            {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                {
                    WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE); 
                    WifiInfo info = wifi.getConnectionInfo();
                    str = info.getMacAddress();
                }
            }
        }
        catch (Exception e)
        {
     
        }
        return str;
    }

    /**
     * Wi-Fi maps to NETWORK_TYPE_WIFI. Otherwise the subtype decides: EDGE, GPRS, CDMA and 1xRTT
     * give 2G, LTE gives 4G, and every other subtype, such as UMTS or HSPA, falls through to 3G.
     */
    public static int getNetworkType(Context context)
    {
        NetworkEntity info = getNetworkInfo(context);
        if (info.networkType == ConnectivityManager.TYPE_WIFI)
        {
            return NETWORK_TYPE_WIFI;
        }
        else
        {
            if (info.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE || info.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS
            		|| info.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA || info.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT)
            {
                return NETWORK_TYPE_2G;
            }else  if (info.networkSubType == TelephonyManager.NETWORK_TYPE_LTE){
                return NETWORK_TYPE_4G;
            }
            else
            {
            	return NETWORK_TYPE_3G;
            }
        }
    }

    
    public static String getWapProxyIP(Context context){
    	return getNetworkInfo(context).wapProxyServer;
    }
    
  
    /**
     * Only an active network of type mobile or Wi-Fi sets fields; with no active network, or with
     * any other type, the entity keeps its defaults. For mobile, the lowercased extra info is
     * tested for the WAP names in the order cmwap, ctwap, uniwap, and the first match sets isWap
     * and the proxy address. A mobile network with no match sets only type and subtype.
     */
    public static NetworkEntity getNetworkInfo(Context context)
    {
        NetworkEntity networkInfo = new NetworkEntity();
        
        ConnectivityManager connectivityMaanger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityMaanger.getActiveNetworkInfo();
        if ((info != null && info.getType() == ConnectivityManager.TYPE_MOBILE))
        {
            String extraInfo = info.getExtraInfo();
            if (extraInfo != null)
            {
                extraInfo = extraInfo.toLowerCase();
                // This is a substring test, so any extra info containing cmwap is caught here
                // before the later checks run.
                if (extraInfo.contains(WAPTYPE_CMWAP))
                {
                    networkInfo.isWap = true;
                    networkInfo.wapProxyServer=CMWAP_IP;                

                }
                else if (extraInfo.contains(WAPTYPE_CTWAP))
                {
                    networkInfo.isWap = true;
                    networkInfo.wapProxyServer=CTWAP_IP;
                }
                else if (extraInfo.contains(WAPTYPE_UNIWAP))
                {
                    networkInfo.isWap = true;
                    networkInfo.wapProxyServer=UNIWAP_IP;
                }               

            }
            networkInfo.networkType = ConnectivityManager.TYPE_MOBILE;
            networkInfo.networkSubType = info.getSubtype();
           
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
        {
            networkInfo.networkType = ConnectivityManager.TYPE_WIFI;
        }

        return networkInfo;
    }
    
	/**
	 * Returns 'unknown' only when the lookup throws; otherwise it returns the operator name as
	 * reported, which may be empty.
	 */
	public static String getCarrier(Context context){
		String carrier = "unknown";
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			carrier = telManager.getNetworkOperatorName();
		} catch (Exception e) {
		}
		return carrier;
	}

	/**
	 * Joins the operator name and generation with a semicolon, so an operator named Op on LTE
	 * gives 'Op;4G'. Any exception leaves plain 'unknown' with no suffix.
	 */
	public static String getCarrierNetworkType(Context context){
		String carrier = "unknown";
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String netType = "unknown";
			switch (getNetworkType(context)) {
			case NETWORK_TYPE_2G:
				netType = "2G";
				break;
			case NETWORK_TYPE_3G:
				netType = "3G";
				break;
			case NETWORK_TYPE_WIFI:
				netType = "WIFI";
				break;
			case NETWORK_TYPE_4G:
				netType = "4G";
				break;
			}
			carrier = telManager.getNetworkOperatorName() + ";" + netType;
		} catch (Exception e) {
		}
		return carrier;
	}
}
