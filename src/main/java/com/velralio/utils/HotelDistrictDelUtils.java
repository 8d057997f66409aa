/*
 * Removes entries of one kind from three stored hotel search histories, once per install.
 * deleteDistrictSPHistory first checks a boolean in the "hotel_history_district_del_flag"
 * preferences. It then cleans, in this order, the general keyword history, the per-key keyword
 * suggestion lists and the destination city list, and only after that sets the flag. All three
 * steps share one try block, so an exception in any of them skips setting the flag and the whole
 * cleanup runs again on the next call; steps already committed then find nothing left to remove.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.Map;

/**
 * 描述：酒店行政区【行政区--县】删除之前，删除历史搜索中的行政区
 */
public class HotelDistrictDelUtils { 
    private static  final  String TAG= "HotelDistrictDelUtils";
    public static void  deleteDistrictSPHistory(Context context){
        if (context==null){
            return;
        }
        // Returns early once a previous run has finished, so the cleanup does its work at most
        // once while the flag stays set.
        boolean  isDeleteHistorySearch=getDelDistrictHistoryDataFlag(context);
        if (isDeleteHistorySearch){
            return;
        }
        try {
            //1.删除【搜索历史】中的行政区
            SharedPreferences sp=context.getSharedPreferences("hotel_search_city",Context.MODE_PRIVATE);
            String historyStr= sp.getString("hotelsearch_general_keyword", null);
            if (StringUtils.isNotEmpty(historyStr)){
                    JSONObject jsonObject =JSON.parseObject(historyStr);
                Log.i("devlog",  "============搜索历史json========="  + historyStr);
                JSONObject tag = jsonObject.getJSONObject("tag");
                SharedPreferences.Editor editor=sp.edit();
                // The general keyword history holds a single JSON object. When its tag has typeId
                // 4, both it and the stored city keyword are overwritten with empty strings rather
                // than removed, and commit writes them to disk synchronously.
                if(tag != null && 4== tag.getIntValue("typeId")){
                    editor.putString("hotel_keyword_city", "");
                    editor.putString("hotelsearch_general_keyword", "");
                    editor.commit();
                    Log.i("devlog", "搜索历史关键词删除行政区--" );
                }
            }
            //2.删除【关键词搜索 -- 历史，搜索提示】删除行政区
            SharedPreferences spKeyword=context.getSharedPreferences("HotelKeyWordHistroty", Context.MODE_PRIVATE);
                // Every value in this file is parsed as a JSON object. A value that is not one, or
                // a tag without typeId, throws and ends the whole cleanup through the outer catch.
                Map<String, String> all =(Map<String, String>)  spKeyword.getAll();//获取数据
                if (all!=null&&!all.isEmpty()){
                    Iterator<Map.Entry<String,String>> it =all.entrySet().iterator();
                    SharedPreferences.Editor  keywordEdit=spKeyword.edit();
                    while (it.hasNext()){
                        Map.Entry<String,String> entry=it.next();
                        JsonParser jsonParser = new JsonParser();
                        JsonElement jsonElement = jsonParser.parse(entry.getValue());
                            JsonObject jsonObj = jsonElement.getAsJsonObject();
                        JsonArray  keyWordJsonArray = jsonObj.getAsJsonArray("SuggestList");
                        // Entries without a SuggestList are left untouched. For the rest, the
                        // rewritten value holds only SuggestList, so other top-level fields of the
                        // stored object are not carried over.
                        if (keyWordJsonArray !=null){
                            Iterator iterator = keyWordJsonArray.iterator();
                            while (iterator.hasNext()){
                                JsonObject next =(JsonObject) iterator.next();
                                if (next!=null){
                                    JsonObject  tag = next.getAsJsonObject("tag");
                                    if(tag != null && 4== tag.get("typeId").getAsInt()){
                                        // Removing through the iterator keeps the loop valid while
                                        // the array shrinks.
                                        iterator.remove();
                                        Log.i("devlog", "---删除关键词历史中行政区数据-" );
                                    }
                                }
                            }
                           JsonObject resultObj=new JsonObject();
                            resultObj.add("SuggestList", keyWordJsonArray);
                            Log.i("devlog", "删除后的关键词历史数据-----" + new Gson().toJson(resultObj));
                            keywordEdit.putString(entry.getKey(),new Gson().toJson(resultObj));
                        }
                    }
                    // One commit writes every rewritten entry after the loop has finished.
                    keywordEdit.commit();
                }
            //3.删除【目的地搜索--城市列表历史】删除行政区
            SharedPreferences  detSP=context.getSharedPreferences("city_history_hotel_json_search",Context.MODE_PRIVATE);
            String detirstr=detSP.getString("city_history_hotel_json_search","");
            if (StringUtils.isNotEmpty(detirstr)){
                Log.i("devlog", "目的地历史数据-----" + detirstr);
                JSONArray historyJsonArray=JSONObject.parseArray(detirstr);
                Iterator iterator = historyJsonArray.iterator();
                while (iterator.hasNext()) {
                   // Each array element is itself a JSON string that is parsed a second time;
                   // elements with regionType 1 are dropped.
                   String next = (String)iterator.next();
                    JSONObject obj = JSON.parseObject(next);
                    if (obj!=null&&1==obj.getIntValue("regionType")){
                        iterator.remove();
                        Log.i("devlog", "---删除目的地城市历史中行政区数据-" );
                    }
                }
                SharedPreferences.Editor editor =detSP.edit();
                // An array left empty is stored as an empty string instead of "[]".
                if (historyJsonArray.isEmpty()){
                    editor.putString("city_history_hotel_json_search", "");
                }else{
                    editor.putString("city_history_hotel_json_search", historyJsonArray.toJSONString());
                }
                Log.i("devlog",  "删除后的目的地历史数据-----" +historyJsonArray.toJSONString());
                editor.commit();
            }
            // Reached only when all three steps have finished without an exception.
            saveDistrictHistoryDataFlag(context);
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }

    }

    /**
     * 获取已删除行政区数据的标记
     */
    public static  boolean getDelDistrictHistoryDataFlag(Context context){
        // Reads false until saveDistrictHistoryDataFlag has run, because false is the default for
        // a missing key.
        SharedPreferences sp=context.getSharedPreferences("hotel_history_district_del_flag",Context.MODE_PRIVATE);
        return sp.getBoolean("flag",false);
    }

    /**
     * 保存已删除行政区数据
     */
    public static  void  saveDistrictHistoryDataFlag(Context context){
        SharedPreferences sp=context.getSharedPreferences("hotel_history_district_del_flag",Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit=sp.edit();
        spEdit.putBoolean("flag", true);
        // apply writes to disk asynchronously, but later reads in this process already see true.
        spEdit.apply();
    }
}
