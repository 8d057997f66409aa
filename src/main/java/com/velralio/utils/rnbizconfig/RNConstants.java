/*
 * Module name strings; FRAMEWORK_MODULE matches the "framework" entry that getAllBiz always lists
 * first.
 */
package com.velralio.utils.rnbizconfig;

public class RNConstants {
    public static final String FRAMEWORK_MODULE="framework";
    public static final String FIND_HOTEL_MODULE="findhotel";
    public static final String HOTEL_MODULE = "hotel";
    public static final String MY_ELONG_MODULE = "myelong";

}
