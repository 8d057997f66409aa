/*
 * Passes every broadcast it receives to a callback as a successful share. getInstance replaces the
 * static receiver with a new one bound to the given callback, so the static field holds only the
 * most recent instance.
 */
package com.velralio.activity.myelong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velralio.interfaces.OrderAssistantCallBack;

public class MyElongWeixinShareReceiver extends BroadcastReceiver {
    private static final String TAG = "MyElongWeixinShareReceiver";
    private OrderAssistantCallBack callBack;
    private static MyElongWeixinShareReceiver receiver;

    public MyElongWeixinShareReceiver(OrderAssistantCallBack callBack) {
        this.callBack = callBack;
    }

    public static MyElongWeixinShareReceiver getInstance(OrderAssistantCallBack callBack) {
        if (receiver != null) {
            receiver = null;
            System.gc();
        }
        receiver = new MyElongWeixinShareReceiver(callBack);
        return receiver;
    }

    public void onReceive(Context context, Intent intent) {
        // Every intent counts as a success; its action and extras are not read.
        callBack.onShareWeiXinOrFriendCircleSuccess();
    }
}
