/*
 * Read-only contract for a position: longitude and latitude plus province, city and country names.
 */
package com.velralio.walleapm.support;

public interface LocationSupport {

    public double getLongitude();

    public double getLatitude();

    public String getProvince();

    public String getCity();

    public String getCountry();
}
