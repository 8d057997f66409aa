/*
 * Static helpers that classify the device's current connection and report the carrier name and a
 * local IPv4 address. getNetworkInfo reads the active network once and fills a NetworkEntity,
 * which getNetworkType, getNetworkTypeS and getRadioAccessTechnology then map to int codes, short
 * labels or access-technology names. getClinetIp chains isNetworkReady, getNetworkType and either
 * getWifiIp or getMobileNetworkIp, and falls back to the loopback string. isNetworkReady also
 * overwrites the shared static s_macAddress whenever it finds Wi-Fi connected.
 */
package com.velralio.walleapm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络工具类。
 */
public class NetUtils {

    /**
     * 使用网络2G的类型定义
     */
    public static final int NETWORK_TYPE_2G = 1;
    /**
     * 使用网络3G的类型定义
     */
    public static final int NETWORK_TYPE_3G = 0;
    /**
     * 使用网络为wifi类型定义
     */
    public static final int NETWORK_TYPE_WIFI = 2;
    /**
     * 使用网络4G的类型定义
     */
    public static final int NETWORK_TYPE_4G = 3;

    /**
     * 使用网络2G的类型定义
     */
    public static final String NETWORK_TYPE_2G_S = "2g";
    /**
     * 使用网络3G的类型定义
     */
    public static final String NETWORK_TYPE_3G_S = "3g";
    /**
     * 使用网络为wifi类型定义
     */
    public static final String NETWORK_TYPE_WIFI_S = "wifi";
    /**
     * 使用网络4G的类型定义
     */
    public static final String NETWORK_TYPE_4G_S = "4g";
    /**
     * 使用其他网络的类型定义
     */
    public static final String NETWORK_TYPE_OTHER_S = "other";


    public static final String TAG = "NetUtils";
    /**
     * Proxy addresses copied into NetworkEntity.wapProxyServer when the mobile network's extra
     * info names a WAP type; CMWAP and UNIWAP share the same address.
     */
    public static final String CMWAP_IP = "10.0.0.172";
    public static final String UNIWAP_IP = "10.0.0.172";
    public static final String CTWAP_IP = "10.0.0.200";

    public static final String CMWAP_XHOST = "X-Online-Host";
    public static final int CMWAP_PORT = 80;
    public static final String CMWAP_GATEWAY = CMWAP_IP + ":" + CMWAP_PORT;

    /**
     * Lowercase tokens searched for in the lowercased extra info inside getNetworkInfo.
     */
    public static final String WAPTYPE_CMWAP = "cmwap";
    public static final String WAPTYPE_UNIWAP = "uniwap";
    public static final String WAPTYPE_CTWAP = "ctwap";
    public static final String WAP3G_SYMBOL = "3gwap";
    /**
     * 以网卡的物理地址为标识的id
     */
    public static String s_macAddress = "00:00:00:00:00:00";

    /**
     * 获取网络类型
     *
     * @param param 手机上下文
     * @return int
     */
    public static final int getNetworkType(Context param) {
        // 3G is the default, so any mobile subtype not listed below and any state with no active
        // network (type and subtype -1) end up as NETWORK_TYPE_3G.
        int _net_type = NETWORK_TYPE_3G;
        NetworkEntity netEntity = getNetworkInfo(param);
        // Wi-Fi is tested first because getNetworkInfo leaves the subtype at -1 for Wi-Fi, so the
        // subtype checks could never detect it.
        if (netEntity.networkType == ConnectivityManager.TYPE_WIFI) {
            _net_type = NETWORK_TYPE_WIFI;
        } else if (netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA ||
                netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE ||
                netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT ||
                netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS) {
            // Example: an active mobile network reporting subtype EDGE returns 1.
            _net_type = NETWORK_TYPE_2G;
        } else if (netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_LTE) {
            // Only LTE maps to 4G; every other mobile subtype, such as HSPA, stays at 3G.
            _net_type = NETWORK_TYPE_4G;
        }
        return _net_type;
    }

    public static final String getNetworkTypeS(Context param) {
        // Same decision chain as getNetworkType but returning the string labels, so the two
        // methods must be changed together when subtypes are added.
        String _net_type = NETWORK_TYPE_3G_S;
        NetworkEntity netEntity = getNetworkInfo(param);
        if (netEntity.networkType == ConnectivityManager.TYPE_WIFI) {
            _net_type = NETWORK_TYPE_WIFI_S;
        } else if (netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA ||
                netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE ||
                netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT ||
                netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS) {
            _net_type = NETWORK_TYPE_2G_S;
        } else if (netEntity.networkSubType == TelephonyManager.NETWORK_TYPE_LTE) {
            _net_type = NETWORK_TYPE_4G_S;
        }
        return _net_type;
    }

    public static final String getRadioAccessTechnology(Context param) {
        // Stays UNKNOWN when there is no active network or the subtype is outside 1 to 14.
        String _net_access = "UNKNOWN";

        NetworkEntity netEntity = getNetworkInfo(param);
        if (netEntity.networkType == ConnectivityManager.TYPE_WIFI) {
            _net_access = "WIFI";
        } else {
            // Cases use the raw TelephonyManager subtype numbers; for example subtype 13 gives
            // LTE, while -1 from a missing mobile network hits default.
            switch (netEntity.networkSubType) {
                case 1:
                    _net_access = "GPRS";
                    break;
                case 2:
                    _net_access = "EDGE";
                    break;
                case 3:
                    _net_access = "UMTS";
                    break;
                case 4:
                    _net_access = "CDMA";
                    break;
                case 5:
                    _net_access = "EVDO_0";
                    break;
                case 6:
                    _net_access = "EVDO_A";
                    break;
                case 7:
                    _net_access = "1xRTT";
                    break;
                case 8:
                    _net_access = "HSDPA";
                    break;
                case 9:
                    _net_access = "HSUPA";
                    break;
                case 10:
                    _net_access = "HSPA";
                    break;
                case 11:
                    _net_access = "IDEN";
                    break;
                case 12:
                    _net_access = "EVDO_B";
                    break;
                case 13:
                    _net_access = "LTE";
                    break;
                case 14:
                    _net_access = "EHRPD";
                    break;
                default:
                    break;
            }
        }
        return _net_access;
    }

    public static final NetworkEntity getNetworkInfo(Context param) {
        // A new entity is built on every call, so a null context or no active network returns the
        // defaults: type and subtype -1, isWap false.
        NetworkEntity _net_info = new NetworkEntity();
        if (param != null) {
            // 检测网络类型
            ConnectivityManager connectivityMaanger = (ConnectivityManager) param
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo can return null when nothing is connected, which is why both
            // branches below check for null.
            NetworkInfo activeNetworkInfo = connectivityMaanger.getActiveNetworkInfo();
            // mobile 3G/2G
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The extra info is lowercased and searched in the order cmwap, ctwap, uniwap; the
                // first token found sets isWap and the matching proxy address, and no match leaves
                // isWap false.
                String extaInfo = activeNetworkInfo.getExtraInfo();
                if (extaInfo != null) {
                    extaInfo = extaInfo.toLowerCase();
                    if (extaInfo.contains(WAPTYPE_CMWAP)) {
                        _net_info.isWap = true;
                        _net_info.wapProxyServer = CMWAP_IP;
                    } else if (extaInfo.contains(WAPTYPE_CTWAP)) {
                        _net_info.isWap = true;
                        _net_info.wapProxyServer = CTWAP_IP;
                    } else if (extaInfo.contains(WAPTYPE_UNIWAP)) {
                        _net_info.isWap = true;
                        _net_info.wapProxyServer = UNIWAP_IP;
                    }
                }

                // The subtype is only recorded for mobile networks; a Wi-Fi result keeps the
                // default -1.
                _net_info.networkType = ConnectivityManager.TYPE_MOBILE;
                _net_info.networkSubType = activeNetworkInfo.getSubtype();
            }
            // wifi
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                _net_info.networkType = ConnectivityManager.TYPE_WIFI;
            }
        }
        return _net_info;
    }

    /**
     * 网络是否可以用
     *
     * @param param 消息上下文
     * @return boolean
     */
    public static final boolean isNetworkReady(Context param) {

        // Wi-Fi is checked before mobile; a null context or any exception from the system services
        // yields false.
        boolean netstatus = false;
        if (param == null) {
            return netstatus;
        }
        try {
            ConnectivityManager conManager = (ConnectivityManager) param.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 检测wifi
            NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                WifiManager wifimanager = (WifiManager) param.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                // Side effect: each time Wi-Fi is found connected, its MAC address replaces the
                // shared static value.
                s_macAddress = wifiinfo.getMacAddress();
                netstatus = true;
            } else {
                // 检测 移动网络
                networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    // 移动网络
                    netstatus = true;
                }

            }
        } catch (Exception e) {
            netstatus = false;
        }
        return netstatus;
    }

    /**
     * 获取运营商的名字
     *
     * @param context 手机上下文
     * @return String
     */
    public static final String getCarrier(Context context) {
        // Returns "unknown" for a null context, a missing TelephonyManager or any exception;
        // otherwise the operator name exactly as the system reports it.
        if (context == null) {
            return "unknown";
        }
        String carrier = "unknown";// 運營商信息

        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                carrier = telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception e) {
            carrier = "unknown";
        }
        return carrier;
    }


    public static String getMobileNetworkIp() {
        try {
            // Walks every network interface and every address on it and returns the first
            // non-loopback IPv4 address in enumeration order, from whichever interface comes
            // first.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no interface has a matching address or the enumeration throws.
        return "127.0.0.1";
    }

    public static String getWifiIp(Context context) {
        // The context must be non-null; the test is whether Wi-Fi is enabled, not whether it is
        // connected.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // getIpAddress packs the IPv4 address into an int with the first octet in the low
            // byte, which int2ip unpacks.
            int ipAddress = wifiInfo.getIpAddress();
            String ip = int2ip(ipAddress);
            return ip;
        } else {
            return "127.0.0.1";
        }
    }

    private static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static String getClinetIp(Context context) {
        // With no ready network the loopback string is returned; the literal 2 equals
        // NETWORK_TYPE_WIFI, so Wi-Fi uses the WifiManager address and every other connection uses
        // the interface scan.
        if (isNetworkReady(context)) {
            if (NetUtils.getNetworkType(context) == 2) {
                return getWifiIp(context);
            } else {
                return getMobileNetworkIp();
            }
        } else {
            return "127.0.0.1";
        }
    }
}
