/*
 * Serializable record of one airport: its names, airport id and code, and the id and code of its
 * city.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;

public class AirInfo implements Serializable {
    public String Name;
    public String CityId;
    public String AirPortId;
    public String AirPortCode;
    public String NameEn;
    public String ShortName;
    public String cityCode;
}
