package com.dp.android.elong;

/**
 * App-wide values. The server addresses are not final: Utils.setServerURL re-points them all from
 * one root.
 */
public class AppConstants
{
    public static String SERVER_URL = "http://mobile-api.example/";
    public static String SERVER_URL_NEWMYELONG = SERVER_URL + "myelong/";
    public static String SERVER_URL_MTOOLS = SERVER_URL + "mtools/";
    public static String SERVER_URL_MESSAGECENTER = SERVER_URL + "messagecenter/";
    public static String SERVER_URL_USER = SERVER_URL + "user/";
    public static String SERVER_URL_NEW_FLIGHT = SERVER_URL + "flight/";
    public static String SERVER_URL_IFLIGHT = SERVER_URL + "iflight/";
    public static String SAVIOR_UPLOAD_URL = SERVER_URL + "savior/";

    /**
     * The key of the new Java APIs; it encrypts requests while there is no AES session.
     */
    public static String NEW_API_SECRET_KEY = "YOUR_API_KEY";

    public static String NAVI_HOTEL_GENERAL_STATUS = "";

    /**
     * A/B switches of plugins: 1 sends railway/bus pages to their hybrid pages, 0 lets Savior upload.
     */
    public static int pluginRailwayABTest = 0;
    public static int pluginBusABTest = 0;
    public static int pluginSaviorABTest = 0;

    /**
     * Savior sends its events once this many are stored.
     */
    public static int SAVIOR_EVENT_SEND_SIZE = 20;

    public static boolean isVirtualLocation = false;
    public static boolean isTrainH5Online = true;

    /**
     * Milliseconds left before the SMS code may be requested again.
     */
    public static long REGISTER_DYNAMIC_TIMES_REMAIN = 0;
}
