package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Tencent XG push SDK's XGPushManager (not on any package registry). There is no
 * push server: registering hands a device token to the callback on
 * the main thread.
 */
public class XGPushManager {
    private static String token;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        final String t = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(t, 0);
                }
            });
        }
    }
}
