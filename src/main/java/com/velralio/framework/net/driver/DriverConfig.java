/*
 * Names the driver class that NetFrameworkManager loads reflectively during init.
 */
package com.velralio.framework.net.driver;

import com.velralio.framework.net.volley.VolleyRequestDriver;

public class DriverConfig {

    /**
     * 默认Driver
     */
    public static final String DRIVER_CLASS = VolleyRequestDriver.class.getName();
}
