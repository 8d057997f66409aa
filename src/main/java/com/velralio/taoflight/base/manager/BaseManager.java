/*
 * Observable base that keeps the application context and hands every value passed to setData to
 * its registered observers.
 */
package com.velralio.taoflight.base.manager;

import android.content.Context;

import java.util.Observable;

public abstract class BaseManager<T> extends Observable {

    protected Context mContext;

    protected BaseManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * 更新数据并通知观察者
     */
    public void setData(T info) {
        setChanged();
        notifyObservers(info);
    }
}
