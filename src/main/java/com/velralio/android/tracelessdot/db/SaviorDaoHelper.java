/*
 * Process-wide singleton that opens the writable SQLite database once and builds one DAO session
 * from it. It exposes the events and connection DAOs that the two access classes wrap, so both
 * queues share one database and session.
 */
package com.velralio.android.tracelessdot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.android.tracelessdot.dao.DaoMaster;
import com.velralio.android.tracelessdot.dao.DaoSession;
import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;
import com.velralio.android.tracelessdot.utils.AppUtils;

public class SaviorDaoHelper {

    private static final String TAG = "SaviorDaoHelper";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed helper.
     */
    private static volatile SaviorDaoHelper mSaviorDaoHelper;

    private DaoMaster.DevOpenHelper mOpenHelper;
    private SQLiteDatabase mDb;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private SaviorEventsDao mSaviorEventsDao;
    private SaviorConnectionDao mSaviorConnectionDao;

    private SaviorDaoHelper(Context context) {
        // The database name comes from the app name's hashCode, so a different app name opens a
        // separate file.
        mOpenHelper = new DaoMaster.DevOpenHelper(context, "savior_db_" + AppUtils.getAppName(context).hashCode(), null);
        // The database is opened in the constructor, so the first getInstance call does disk work,
        // including any schema creation or upgrade, on whatever thread makes it.
        mDb = mOpenHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mDaoSession = mDaoMaster.newSession();
        mSaviorEventsDao = mDaoSession.getSaviorEventsDao();
        mSaviorConnectionDao = mDaoSession.getSaviorConnectionDao();
    }

    /**
     * 获取实例
     *
     * @param context {@link Context}
     * @return SaviorDaoHelper对象
     */
    public static SaviorDaoHelper getInstance(Context context) {
        if (mSaviorDaoHelper == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two helpers.
            synchronized (TAG) {
                if (mSaviorDaoHelper == null) {
                    // Only the first caller's context is used; later calls ignore their argument.
                    mSaviorDaoHelper = new SaviorDaoHelper(context);
                }
            }
        }
        return mSaviorDaoHelper;
    }

    /**
     * 获取本地事件数据库操作
     *
     * @return {@link SaviorEventsDao}
     */
    public SaviorEventsDao getSaviorEventsDao() {
        return mSaviorEventsDao;
    }

    /**
     * 获取本地连接数据的库操作
     *
     * @return {@link SaviorConnectionDao}
     */
    public SaviorConnectionDao getSaviorConnectionDao() {
        return mSaviorConnectionDao;
    }

}
