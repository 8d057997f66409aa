/*
 * Holds one process-wide IHostConfig in a static field; initHostConfig sets or replaces it, and
 * getHostConfig throws a RuntimeException until a non-null value is set.
 */
package com.dp.android.elong.mantis;

public class HostConfig {
    private static IHostConfig hostConfig;

    public static IHostConfig getHostConfig(){
        if (hostConfig == null) {
            throw new RuntimeException("host config has not init. you must call HostConfig.initHostConfig(IHostConfig hostConfig) before you get it.");
        }
        return hostConfig;
    }

    public static void initHostConfig(IHostConfig hostConfig){
        HostConfig.hostConfig = hostConfig;
    }
}
