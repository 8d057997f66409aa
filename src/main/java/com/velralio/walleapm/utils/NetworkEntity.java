/*
 * Mutable snapshot of one connection filled by NetUtils.getNetworkInfo; -1 means unknown.
 */
package com.velralio.walleapm.utils;

public class NetworkEntity {
    public boolean isWap = false;
    public String wapProxyServer = NetUtils.CMWAP_IP;
    public int networkType = -1;
    public int networkSubType = -1;
}
