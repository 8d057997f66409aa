/*
 * Forwards each broadcast it receives, with its context, to the ReceiverManager singleton through
 * sendReceive.
 */
package com.velralio.mobile.plugin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 宿主广播接收者，收到的广播交给ReceiverManager分发到插件的接收者
 */
public class HostReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReceiverManager.getInstance().sendReceive(context, intent);
    }
}
