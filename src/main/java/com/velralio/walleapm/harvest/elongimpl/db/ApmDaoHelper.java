/*
 * Lazily creates one process-wide holder. It opens the database through DaoMaster.DevOpenHelper,
 * starts a DaoSession on it and keeps that session's two DAOs for callers. The first getInstance
 * call does all the opening; later calls return the same DAOs.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.dao.ConnectionInfoDao;
import com.velralio.walleapm.harvest.elongimpl.dao.DaoMaster;
import com.velralio.walleapm.harvest.elongimpl.dao.DaoSession;
import com.velralio.walleapm.harvest.elongimpl.dao.ElongNetMesInfoDao;

/**
 * Holds the one APM database of this process (named by ApmConfig.getDBName()) and its DAOs.
 */
public class ApmDaoHelper {

    private static final String TAG = "ApmDaoHelper";

    /**
     * volatile, so a thread that reads a non-null reference outside the lock also sees the fully
     * constructed helper.
     */
    private static volatile ApmDaoHelper mApmDaoHelper;

    private ElongNetMesInfoDao mElongNetMesInfoDao;
    private ConnectionInfoDao mConnectionInfoDao;

    private ApmDaoHelper(Context context) {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context, ApmConfig.getDBName(), null);
        // Opens or creates the database file; on first creation DaoMaster.OpenHelper.onCreate
        // builds both tables, and a schema version change drops them.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        mElongNetMesInfoDao = daoSession.getElongNetMesInfoDao();
        mConnectionInfoDao = daoSession.getConnectionInfoDao();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static ApmDaoHelper getInstance(Context context) {
        if (mApmDaoHelper == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each opening the database.
            synchronized (TAG) {
                if (mApmDaoHelper == null) {
                    mApmDaoHelper = new ApmDaoHelper(context);
                }
            }
        }
        return mApmDaoHelper;
    }

    public ElongNetMesInfoDao getElongNetMesInfoDao() {
        return mElongNetMesInfoDao;
    }

    public ConnectionInfoDao getConnectionInfoDao() {
        return mConnectionInfoDao;
    }
}
