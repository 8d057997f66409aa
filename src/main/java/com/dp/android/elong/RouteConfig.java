package com.dp.android.elong;

/**
 * Plugin pages the host opens through the route table: the plugin package and the page name.
 */
public enum RouteConfig
{
    MyElongRecentOrdersActivity("com.velralio.android.myelong", "MyElongRecentOrdersActivity"),
    BUSMainFragmentActivity("com.velralio.android.bus", "BUSMainFragmentActivity"),
    RailwaySearchActicvity("com.velralio.android.railway", "RailwaySearchActicvity");

    private final String packageName;
    private final String action;

    RouteConfig(String packageName, String action)
    {
        this.packageName = packageName;
        this.action = action;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getAction()
    {
        return action;
    }
}
