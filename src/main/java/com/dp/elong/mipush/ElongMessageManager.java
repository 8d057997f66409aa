/*
 * Registers the app with two push SDKs on one call: the first is initialized with ElongPushService
 * and given GeTuiPushReceiver as its intent service, then XGPushManager registers with an
 * XGPushRegistCallback to receive the registration result.
 */
package com.dp.elong.mipush;

import android.content.Context;

import com.dp.android.push.ElongPushService;
import com.dp.android.push.GeTuiPushReceiver;
import com.dp.android.push.XGPushRegistCallback;
import com.igexin.sdk.PushManager;
import com.tencent.android.tpush.XGPushManager;

public class ElongMessageManager {
	public static final String TAG = "ElongMessageManager";
	public static void init(Context context){
        PushManager.getInstance().initialize(context,
                ElongPushService.class);
        PushManager.getInstance().registerPushIntentService(context,
                GeTuiPushReceiver.class);
		XGPushManager.registerPush(context, new XGPushRegistCallback());
	}
	
}
