package com.velralio.walleapm.harvest.elongimpl.db;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;
import com.velralio.walleapm.harvest.elongimpl.dao.ConnectionInfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the CONNECTION_INFO table for ConnectionInfoQueue, whose single worker thread makes every
 * call. DAO exceptions are logged, not thrown.
 */
public class ConnectionInfoAccessDao {

    private static final String TAG = "ConnectionInfoAccessDao";

    private ConnectionInfoDao mConnectionInfoDao;

    public ConnectionInfoAccessDao(ConnectionInfoDao connectionInfoDao) {
        mConnectionInfoDao = connectionInfoDao;
    }

    /**
     * Stores one packed message as not yet sent.
     */
    public void insert(String message) {
        ConnectionInfo info = new ConnectionInfo();
        info.setMessage(message);
        info.setSendFlag(ConnectionInfoQueue.SEND_UNSEND);
        info.setSendTimeStamp(0L);
        try {
            mConnectionInfoDao.insert(info);
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
    }

    /**
     * Removes the rows the server has already taken (SEND_SEND), if there are any.
     */
    public void checkCountAndClear() {
        if (countByFlag(ConnectionInfoQueue.SEND_SEND) > 0) {
            try {
                mConnectionInfoDao.queryBuilder().where(ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_SEND))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            } catch (Exception e) {
                LogWriter.logException(TAG, 0, e);
            }
        }
    }

    public long count() {
        try {
            return mConnectionInfoDao.count();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
            return 0;
        }
    }

    public long unSendCount() {
        return countByFlag(ConnectionInfoQueue.SEND_UNSEND);
    }

    public long sendingCount() {
        return countByFlag(ConnectionInfoQueue.SEND_SENDING);
    }

    private long countByFlag(int flag) {
        try {
            return mConnectionInfoDao.queryBuilder().where(ConnectionInfoDao.Properties.SendFlag.eq(flag)).count();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
            return 0;
        }
    }

    public void clear() {
        try {
            mConnectionInfoDao.deleteAll();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
    }

    /**
     * Rows not sent yet, plus rows handed to the uploader more than ApmConfig.SENDING_TIMEOUT ms
     * ago with no answer, in insertion order.
     */
    public List<ConnectionInfo> getUnSendInfos() {
        try {
            QueryBuilder<ConnectionInfo> qb = mConnectionInfoDao.queryBuilder();
            qb.whereOr(ConnectionInfoDao.Properties.SendFlag.isNull(),
                    ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_UNSEND),
                    qb.and(ConnectionInfoDao.Properties.SendFlag.eq(ConnectionInfoQueue.SEND_SENDING),
                            ConnectionInfoDao.Properties.SendTimeStamp.lt(System.currentTimeMillis() - ApmConfig.SENDING_TIMEOUT)));
            return qb.orderAsc(ConnectionInfoDao.Properties.Id).list();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
            return new ArrayList<ConnectionInfo>();
        }
    }

    /**
     * Marks the row as being sent now.
     */
    public void onSendReady(ConnectionInfo info) {
        info.setSendFlag(ConnectionInfoQueue.SEND_SENDING);
        info.setSendTimeStamp(System.currentTimeMillis());
        try {
            mConnectionInfoDao.update(info);
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
    }

    /**
     * The server has the row's message: it is marked SEND_SEND, and the next checkCountAndClear
     * removes it.
     */
    public void onSendComplete(ConnectionInfo info) {
        info.setSendFlag(ConnectionInfoQueue.SEND_SEND);
        try {
            mConnectionInfoDao.update(info);
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
    }
}
