/*
 * Serializable price holder. The transient child and infant prices are dropped on serialization
 * and come back as null.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;

public class FlightSiteInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public double Price;
    public transient String childPrice;
    public transient String infantPrice;
}
