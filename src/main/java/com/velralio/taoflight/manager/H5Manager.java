/*
 * Holds selection state for H5 pages in one process-wide instance: a chosen search child entry and
 * a sort type. The state lives until resetParams clears it, so callers reading it later get
 * whatever was last set. A sort type of -1 stands for no sort chosen.
 */
package com.velralio.taoflight.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velralio.taoflight.base.manager.BaseManager;
import com.velralio.taoflight.entity.SelectSerchChildInfo;

public class H5Manager extends BaseManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile H5Manager INSTANCE;

    private SelectSerchChildInfo selectSerchChildInfo;
    private int sortType = -1;

    private H5Manager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; later calls ignore
     * their context argument and return the first instance.
     */
    public static H5Manager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (H5Manager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new H5Manager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Puts both fields back to their initial values: no child entry and sort type -1.
     */
    public void resetParams() {
        setSelectSerchChildInfo(null);
        setSortType(-1);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSelectSerchChildInfo(SelectSerchChildInfo selectSerchChildInfo) {
        this.selectSerchChildInfo = selectSerchChildInfo;
    }

    public SelectSerchChildInfo getSelectSerchChildInfo() {
        return selectSerchChildInfo;
    }
}
