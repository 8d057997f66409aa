/*
 * Resolves the RN business configuration once and caches it in a static field, preferring the JSON
 * from the cloud manager and falling back to the bundled asset file. The other helpers read that
 * cached config: getAllBiz lists business keys, getBackupUrl looks up a business's fallback H5
 * address, and toBackupH5 opens that address in a WebView with page and parameters appended. toRN
 * and toRNForResult instead launch the RN plugin activity. Both launchers share one static
 * timestamp, so a launch within 3000 ms of the previous accepted one is dropped.
 */
package com.velralio.utils.rnbizconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.cloud.ElongCloudManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RNBusinessConfigUtils {

    /**
     * Once non-null, getBusinessConfig returns it directly without re-reading the cloud value or
     * the asset.
     */
    private static RNBusinessConfig businessConfig;//联动配置参数
    /**
     * Time in ms of the last accepted RN launch, shared by toRN and toRNForResult; it starts at 0,
     * so the first call passes the 3000 ms check.
     */
    private static long lastToRN = 0;

    //从两个地方获取配置,优先级从高到低,联动，JSON文件
    public static RNBusinessConfig getBusinessConfig(Context context){
        RNBusinessConfig result;
        // The cloud manager and the asset manager receive the application-scoped context rather
        // than the caller's.
        context = context.getApplicationContext();
        if(businessConfig!=null){
            result = businessConfig;
        }else{
            // A null or empty value skips parsing and goes straight to the asset fallback.
            String configFromCloud = ElongCloudManager.getInstance(context).getExtendParams(29, 9);
            // Cloud config wins over the bundled asset. The asset is read only when the cloud
            // value is null, empty or cannot be parsed.
            if(!TextUtils.isEmpty(configFromCloud)){
                try {
                    businessConfig = JSON.parseObject(configFromCloud, RNBusinessConfig.class);
                } catch (Exception e) {
                    // A parse failure leaves businessConfig null, which routes control to the
                    // asset fallback below.
                    e.printStackTrace();
                }
            }
            if(businessConfig!=null){
                result = businessConfig;
            }else{

                InputStream inputStream = null;
                try {
                    // Asset read and parse errors both end in a null result with nothing cached,
                    // so the next call tries both sources again.
                    inputStream = context.getAssets().open("rn_business_config.json");
                    String configStr = toString(inputStream);
                    businessConfig = JSON.parseObject(configStr, RNBusinessConfig.class);
                    result = businessConfig;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Always puts "framework" first, then the business keys in the map's iteration order; with no
     * config or no Biz map, the list holds only "framework".
     */
    public static List<String> getAllBiz(Context context){
        RNBusinessConfig config = getBusinessConfig(context);
        List<String> result = new ArrayList<String>();
        result.add("framework");
        if(config!=null && config.Biz!=null){
            Set<String> bizKeys = config.Biz.keySet();
            for(String bizKey:bizKeys){
                result.add(bizKey);
            }
        }
        return result;
    }

    /**
     * Returns "" when the config, the map or the entry is missing; a present entry whose online
     * field is null yields null.
     */
    public static String getBackupUrl(Context context,String business){
        RNBusinessConfig config = getBusinessConfig(context);
        String result = "";
        if(config!=null && config.Biz!=null){
            RNBusinessLineConfig lineConfig = config.Biz.get(business);
            if(lineConfig!=null){
                result = lineConfig.online;
            }
        }
        return result;
    }



    /**
     * Reads the stream in 8 KB chunks, decodes each chunk as UTF-8 and closes the stream in every
     * case. On a read error it returns the text gathered so far; a null stream yields an empty
     * string.
     */
    public static String toString(InputStream ins) {
        StringBuffer sbuf = new StringBuffer();
        byte[] buf = new byte[1024*8];
        int len = 0;
        try {
            while ((len = ins.read(buf)) != -1) {
                sbuf.append(new String(buf,0,len,"UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sbuf.toString();
    }



    public static void toRN(Context context,String business,String page,Map<String,String> pageParam){
        // Example: a launch accepted at t=10000 causes every call from either launcher to be
        // ignored until t=13000. Calls on API levels below 16 are always ignored.
        if(Build.VERSION.SDK_INT >= 16 && (System.currentTimeMillis() - lastToRN) >= 3000) { //3秒内不重复跳转
            // The timestamp is set before the intent is built, so a launch that throws still
            // blocks retries for 3000 ms.
            lastToRN = System.currentTimeMillis();
            try{
                Intent intent = Mantis.getPluginMainIntent(context,"com.velralio.android.rn", "com.velralio.android.rn.MainActivity");
                intent.putExtra("business", business);
                // Params are sent only together with a page; without a page, pageParam is ignored.
                if(!TextUtils.isEmpty(page)){
                    intent.putExtra("page", page);
                    if(pageParam!=null){
                        String params = JSON.toJSONString(pageParam);
                        intent.putExtra("params", params);
                    }
                }
                context.startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }



    /**
     * Follows the same rules and shares the same throttle as toRN, but starts the RN activity for
     * a result, with activityflag as the request code.
     */
    public static void toRNForResult(Activity activity,String business,String page,Map<String,String> pageParam,int activityflag){
        if(Build.VERSION.SDK_INT >= 16 && (System.currentTimeMillis() - lastToRN) >= 3000) { //3秒内不重复跳转
            lastToRN = System.currentTimeMillis();
            try{
                Intent intent = Mantis.getPluginMainIntent(activity,"com.velralio.android.rn", "com.velralio.android.rn.MainActivity");
                intent.putExtra("business", business);
                if(!TextUtils.isEmpty(page)){
                    intent.putExtra("page", page);
                    if(pageParam!=null){
                        String params = JSON.toJSONString(pageParam);
                        intent.putExtra("params", params);
                    }
                }
                activity.startActivityForResult(intent,activityflag);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }



    /**
     * Example: backup base B, page "list" and params {a=1, b=2} give B#list?a=1&b=2, with pair
     * order following the map and keys and values appended unencoded. With no backup URL, a short
     * failure toast is shown and nothing is opened.
     */
    public static void toBackupH5(Context context,String business,String page,Map<String,String> pageParam){
        String url = getBackupUrl(context,business);
        if(TextUtils.isEmpty(url)){
            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
        }else{
            //页面以#拼接到H5地址后，参数以?拼接到页面后
            if(!TextUtils.isEmpty(page)){
                if(pageParam!=null){
                    StringBuffer params = new StringBuffer();
                    for(Map.Entry<String,String> entry:pageParam.entrySet()){
                        params.append(entry.getKey()+"="+entry.getValue()+"&");
                    }
                    // Only an empty, non-null map reaches the else branch; the substring drops the
                    // trailing '&'.
                    if(params.length()>0){
                        String parameters = params.substring(0, params.length()-1);
                        url=url+"#"+page+"?"+parameters;
                    }else{
                        url=url+"#"+page;
                    }
                }else{
                    url=url+"#"+page;
                }
            }
            Intent intent = new Intent(context,WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isNeedHead", false);
            context.startActivity(intent);
        }
    }
}
