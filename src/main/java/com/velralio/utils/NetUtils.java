package com.velralio.utils;

import com.dp.android.elong.Globals;

/**
 * Network state for code that has no Context at hand: asks the network framework's
 * NetUtils with the application context.
 */
public class NetUtils
{
    /**
     * Whether the active network is a WAP (cmwap/ctwap/uniwap) connection that needs its proxy.
     */
    public static boolean isWap()
    {
        return com.velralio.framework.net.util.NetUtils.isWap(Globals.getContext());
    }
}
