/*
 * Static fields shared across the SDK; recordClick copies the clicked element's identifier, name,
 * type and page into the item fields.
 */
package com.velralio.android.tracelessdot;

import android.app.Activity;

public class SaviorConfigToolData {

    //当前页面的唯一标示
    public static String currentPageIdentifier;
    //当前页面的名称
    public static String currentPageName;
    public static Activity currentActivity;

    //ITEM相关
    public static String identifierID = "";
    public static String elementName = "";
    public static String elementType = "";
    public static String currentController = "";
}
