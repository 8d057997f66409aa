/*
 * Abstract adapter giving a count, item and view per position; every position is enabled unless
 * isEnable is overridden.
 */
package com.velralio.taoflight.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.Observable;

/**
 * BaseTabAdapter 通过 Observer 机制通知数据变化。
 */
public abstract class BaseTabAdapter extends Observable {

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract View getView(ViewGroup parent, int position);

    public boolean isEnable(int position) {
        return true;

    }

    public void notifyData() {
        // Without setChanged, notifyObservers would skip the registered observers.
        setChanged();
        notifyObservers();
    }
}
