/*
 * Enumerates plugin screens, each pairing the package that contains it with the fully qualified
 * activity class name that getAction returns. Several constants share one package, so the package
 * alone does not identify a screen.
 */
package com.dp.android.elong;

/**
 * Plugin activities the host opens by name: the plugin package and the activity class in it.
 */
public enum ActivityConfig
{
    /**
     * The first argument is the package and the second the activity class inside it; each
     * constant's name matches that class's simple name.
     */
    MyElongActivity("com.velralio.android.myelong", "com.velralio.android.myelong.activity.MyElongActivity"),
    CustomServiceActivity("com.velralio.android.customer", "com.velralio.android.customer.activity.CustomServiceActivity"),
    RNActivity("com.velralio.android.rn", "com.velralio.android.rn.RNActivity"),
    HotelCitySelectActivity("com.velralio.android.hotel", "com.velralio.android.hotel.activity.HotelCitySelectActivity"),
    GlobalHotelNewCitySelectActivity("com.velralio.android.globalhotel", "com.velralio.android.globalhotel.activity.GlobalHotelNewCitySelectActivity"),
    FlightCitySelectActivity("com.velralio.android.flight", "com.velralio.android.flight.activity.FlightCitySelectActivity"),
    FlightDatePickerActivity("com.velralio.android.flight", "com.velralio.android.flight.activity.FlightDatePickerActivity"),
    GlobalFlightListActivity("com.velralio.android.flight", "com.velralio.android.flight.activity.GlobalFlightListActivity"),
    FlightListActivity("com.velralio.android.flight", "com.velralio.android.flight.activity.FlightListActivity"),
    FlightOrderListNewActivity("com.velralio.android.flight", "com.velralio.android.flight.activity.FlightOrderListNewActivity"),
    TipsPager("com.velralio.android.flight", "com.velralio.android.flight.activity.TipsPager");

    private final String packageName;
    /**
     * Despite the name, this holds the activity's fully qualified class name, which callers read
     * through getAction.
     */
    private final String action;

    ActivityConfig(String packageName, String action)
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
