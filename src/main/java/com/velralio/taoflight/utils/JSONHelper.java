/*
 * Turns fastjson objects and arrays into plain HashMap and ArrayList structures. convert2HashMap
 * and convertArray2List call each other, so every JSONArray value becomes a list of maps. An array
 * element that is not an object is wrapped in a one-entry map under DEFAULT_KEY. Nested JSONObject
 * values found outside arrays are stored unchanged.
 */
package com.velralio.taoflight.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class JSONHelper
{
    public static final String KEY_JSONHELPER_ERROR = "jsonHelperError";
    public static final String KEY_JSONHELPER_ERRORCODE = "jsonHelperErrorCode";
    public static final String TAG = "JSONHelper";
    public static final int EVENT_NETWORK_ERROR = 0;
    public static final int EVENT_SERVER_ERROR = 1;
    public static final int EVENT_JSON_ERROR = 2;

    public static final String DEFAULT_KEY = "default_key";


    public static HashMap<String, Object> convert2HashMap(JSONObject originSource,
                                                          ArrayList<String> filterKeys)
    {
        HashMap<String, Object> ret = new HashMap<String, Object>();

        try
        {
            JSONObject jsonObject = originSource;

            // With filterKeys, only listed keys whose value is non-null are copied; without them
            // every key is copied, null values included. Arrays in either branch are converted
            // with no filter, so their objects keep all keys.
            if(filterKeys != null) {
                for (int index = 0, size = filterKeys.size(); index < size; index++)
                {
                    String key = filterKeys.get(index);

                    Object objVal = jsonObject.get(key);
                    if(objVal != null){
                        if (objVal instanceof JSONArray)
                        {
                            objVal = convertArray2List((JSONArray) objVal, null);
                        }
                        ret.put(key, objVal);
                    }

                }
            }else if(jsonObject != null) {
                for(String key : jsonObject.keySet()) {
                    Object objValue = jsonObject.get(key);
                    if(objValue instanceof JSONArray) {
                        objValue = convertArray2List((JSONArray) objValue, null);
                    }
                    ret.put(key, objValue);
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception, such as a null source with filterKeys set, is logged, and the map
            // built so far is returned, never null.
            Log.e(TAG, "convert to hashtable failed!", ex);
        }
        return ret;
    }

    /**
     * Returns null for null data. For [{"a":1}, 5] it yields [{a=1}, {default_key=5}]. filterKeys
     * applies to the objects directly in this array, not to arrays nested inside them.
     */
    public static ArrayList<HashMap<String, Object>> convertArray2List(JSONArray data,
            ArrayList<String> filterKeys)
    {
        ArrayList<HashMap<String, Object>> ret = null;
        if (data != null)
        {
            ret = new ArrayList<HashMap<String, Object>>();
            for (int index = 0, size = data.size(); index < size; index++)
            {
                Object objItem = data.get(index);
                if (objItem instanceof JSONObject)
                {
                    ret.add(convert2HashMap((JSONObject) objItem, filterKeys));


                }
                else
                {
                    HashMap<String,Object> item = new HashMap<String,Object>(1);
                    item.put(DEFAULT_KEY, objItem);
                    ret.add(item);
                }
            }
        }
        return ret;
    }

}
