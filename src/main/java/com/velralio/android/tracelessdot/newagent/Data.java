/*
 * Statics shared by the listener agents: the current page name and the last tracked element's key,
 * id name and type.
 */
package com.velralio.android.tracelessdot.newagent;

public class Data {
    public static String page = "";

    /**
     * 按钮唯一标识
     */
    public static String identifierID = "";
    public static String elementName = "";
    public static String elementType = "";
    public static String rf = "";
}
