package com.dp.android.elong.crash.constants;

/**
 * Debug switch of the crash and plugin parts; the same switch as com.dp.android.elong.IConfig.
 */
public class IConfig
{
    public static boolean DEBUG_ON = com.dp.android.elong.IConfig.getDebugOn();
}
