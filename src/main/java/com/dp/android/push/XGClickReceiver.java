/*
 * Handles a click on a push notification by reusing the launch Intent kept in
 * XGMessageReceiver.receiverIntent. It sends an opened report and a read-state report to two
 * server interfaces, each on its own JSONHttpJavaThread, then starts the activity from that
 * intent. When no intent is stored, the click does nothing. Server replies only produce a toast
 * when debugging is on.
 */
package com.dp.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONHttpJavaThread;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;

public class XGClickReceiver extends BroadcastReceiver
{
  private static final int TASK_OPEN_MSG = 0;
  
  private static final int TASK_SET_MSG_STATE = 1;
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // 点击通知后，打开应用（为了打开应用后统计点击） 
    Intent launchIntent = XGMessageReceiver.receiverIntent;     
    if(null != launchIntent)
    {
      MVTTools.setCH("pushstart");
      
      // Both reports are started before the activity and run on their own threads, so the launch
      // does not wait for the server.
      responsePushMessageResult(context, launchIntent.getStringExtra("activeid"), launchIntent.getStringExtra("msgId"));
      pushMessageReadState(context, launchIntent.getStringExtra("msgId"));
      
      launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
      // Required because startActivity is called from a receiver's Context rather than an
      // Activity.
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(launchIntent); 
    }
  }
  
  //设置该条消息已读
  private static void pushMessageReadState(Context context, String messageId)
  {
    try
    {
      // No request is sent for a message id that StringUtils.isEmptyJSONString rejects.
      if(!StringUtils.isEmptyJSONString(messageId))
      {
        JSONObject jso = null;
        jso = JSONInterfaceManager.buildPublicJSONV3();
        //未登录则不拼接cardNo
        if(User.getInstance().isLogin())
        {
          // Appending "" turns the card number into a string before it is put in the request.
          jso.put("cardNo", User.getInstance().getCardNo() + "");
        }
        jso.put("messageId", messageId);//当前消息id
        
        // start() returns at once; failures on that thread are not seen by the catch below.
        new JSONHttpJavaThread(1, AppConstants.SERVER_URL_NEWMYELONG, "setUserMessageState", jso, new HttpResponseHandler(){

          @Override
          public void onNetworkComplate(Object... responseJson)
          {
            // Shows the toast only when debugging is on and the reply is a non-null, non-empty
            // array.
            if(IConfig.getDebugOn() && null != responseJson && responseJson.length > 0)
            {
              Toast.makeText(context, "已读状态已成功传给服务器（Debug开关关闭，则不显示此消息）", Toast.LENGTH_SHORT).show();
            }
          }
        }, JSONHttpJavaThread.Method.POST).start();
      }
    }
    catch(Exception e)
    {
      // Errors while building the request are only printed, so the activity still starts.
      e.printStackTrace();
    }
}
  
/**
   * 上报状态到Server
   * 
   * @param context
   * @param activityId 活动ID
   * @param msgId 消息ID
   */
  private void responsePushMessageResult(Context context, String activityId, String msgId)
  {
    try
    {
      // The opened report needs an activity id; msgId is sent as given, even if null.
      if(!StringUtils.isEmptyJSONString(activityId)){
        //创建访问服务器的必要参数
        JSONObject jsonPush = JSONInterfaceManager.buildPublicJSONV3();
        //状态编码（6：信鸽--打开应用）
        jsonPush.put("actionType", "6");
        //活动ID
        jsonPush.put("activeId", activityId);
        jsonPush.put("msgId", msgId);
        //消息推送使用渠道（信鸽:1）
        jsonPush.put("channel", "1");
        // Posts the opened report to the message-center "feedback" interface on a separate thread.
        new JSONHttpJavaThread(0, AppConstants.SERVER_URL_MESSAGECENTER, "feedback", jsonPush, new HttpResponseHandler(){

          @Override
          public void onNetworkComplate(Object... responseJson)
          {
            if(IConfig.getDebugOn() && null != responseJson && responseJson.length > 0)
            {
              Toast.makeText(context, "已打开状态回传至服务器（Debug开关关闭，则不显示此消息）", Toast.LENGTH_SHORT).show();
            }
          }
        }, JSONHttpJavaThread.Method.POST).start();
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
