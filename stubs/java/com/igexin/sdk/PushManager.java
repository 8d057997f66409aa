package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the GeTui push SDK's PushManager (not on any package registry). There is no push
 * server: initialize starts the app's push service, and registering the app's
 * intent service delivers a client id to it on the main thread.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(final Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        final Class<? extends GTIntentService> target = userIntentServiceClass;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    target.newInstance().onReceiveClientId(context, getClientid(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
