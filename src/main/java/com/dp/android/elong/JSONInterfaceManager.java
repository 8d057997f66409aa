package com.dp.android.elong;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.myelong.usermanager.User;

/**
 * Builds the common part of every legacy request: the "Header" (channel, version, device,
 * session) and, for the new Java APIs, the routing flag and the key that encrypts the request.
 * Each returns null when the header cannot be built.
 */
public class JSONInterfaceManager
{
    private static final String TAG = "JSONInterfaceManager";

    public static JSONObject buildPublicJSON()
    {
        try
        {
            JSONObject header = new JSONObject();
            header.putAll(HttpHeader.getHttpHeader());
            header.put("DeviceId", Utils.getDeviceID(Globals.getContext()));
            header.put("SessionToken", User.getInstance().getSessionToken());
            JSONObject json = new JSONObject();
            json.put("Header", header);
            return json;
        }
        catch (Exception e)
        {
            LogWriter.logException(TAG, "", e);
            return null;
        }
    }

    public static JSONObject buildPublicJSONV3()
    {
        JSONObject json = buildPublicJSON();
        if (json != null)
        {
            json.put("isNewJavaApi", true);
            json.put("Key", AppConstants.NEW_API_SECRET_KEY);
        }
        return json;
    }

    public static JSONObject buildPublicJSONGet()
    {
        JSONObject json = buildPublicJSONV3();
        if (json != null)
        {
            json.put("isGetRequest", true);
        }
        return json;
    }
}
