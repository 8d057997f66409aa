package com.velralio.taoflight.base.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its owner weakly and hands each message to it while it is still alive.
 */
public abstract class BaseHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public BaseHandler(T t) {
        mReference = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = mReference.get();
        if (t != null) {
            handleMessage(t, msg);
        }
    }

    protected abstract void handleMessage(T t, Message msg);
}
