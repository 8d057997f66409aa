/*
 * Base for local broadcast receivers that registers itself with LocalBroadcastManager in its
 * constructor, using the filter the subclass returns.
 */
package com.velralio.taoflight.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.ref.SoftReference;

/**
 * 自动注册广播
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public BaseBroadcastReceiver(Context mContext) {
        SoftReference<Context> mReference = new SoftReference<Context>(mContext);
        LocalBroadcastManager.getInstance(mReference.get()).registerReceiver(this,
                getIntentFilter());
    }

    /**
     * This is called from the superclass constructor, so subclass fields are not yet initialized
     * when it runs.
     */
    public abstract IntentFilter getIntentFilter();

}
