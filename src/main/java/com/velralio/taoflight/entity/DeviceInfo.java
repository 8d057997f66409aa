package com.velralio.taoflight.entity;

import com.velralio.payment.utils.DeviceInfoUtil;

/**
 * Facts about this device that requests report; root is "1" on a rooted device, else "0".
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    public String root;

    private DeviceInfo() {
        root = DeviceInfoUtil.deviceRootState() ? "1" : "0";
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
