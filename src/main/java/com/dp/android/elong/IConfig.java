/*
 * Both switches are private and start false, with no setter here, so each getter returns false.
 */
package com.dp.android.elong;

/**
 * Build switches of the app.
 */
public class IConfig
{
    private static boolean DEBUG_ON = false;
    private static boolean AUTO_TEST_ON = false;

    public static boolean getDebugOn()
    {
        return DEBUG_ON;
    }

    public static boolean getAutoTestOn()
    {
        return AUTO_TEST_ON;
    }
}
