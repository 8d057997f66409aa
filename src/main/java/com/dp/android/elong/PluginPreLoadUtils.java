package com.dp.android.elong;

/**
 * Counts the plugins that Mantis preloads at start.
 */
public class PluginPreLoadUtils
{
    /**
     * Plugins still loading.
     */
    public static int PLUGIN_COUNT = 0;

    public static synchronized void loadSuccess()
    {
        if (PLUGIN_COUNT > 0)
        {
            PLUGIN_COUNT--;
        }
    }
}
