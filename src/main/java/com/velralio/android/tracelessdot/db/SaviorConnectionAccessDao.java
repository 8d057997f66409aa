/*
 * Wraps the connection table DAO with three operations: store a packed events string as a new row,
 * read one row as an id/events pair, and delete a row by its id string. Each database call catches
 * its exceptions and logs them through LogWriter, so callers never see a failure and must judge
 * results by their values.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorConnection;
import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;

import java.util.List;

public class SaviorConnectionAccessDao {

    private static final String TAG = "SaviorConAccessDao";

    private SaviorConnectionDao mSaviorConnectionDao;

    public SaviorConnectionAccessDao(SaviorConnectionDao connectionDao) {
        mSaviorConnectionDao = connectionDao;
    }

    /**
     * 向本地数据库中添加已打包的连接请求信息，
     *
     * @param events 打包之后的连接信息
     */
    public void insertConnection(String events) {
        // Null or empty strings are skipped, so no stored row has empty events.
        if (!TextUtils.isEmpty(events)) {
            SaviorConnection Connection = new SaviorConnection();
            Connection.setEvents(events);
            try {
                mSaviorConnectionDao.insert(Connection);
            } catch (Exception e) {
                LogWriter.logException(TAG, 0, e);
            }
        }

    }

    /**
     * 从数据库中查询一条数据
     *
     * @return 返回一条连接请求数据，[0] 为 id，[1] 为连接信息
     */
    public String[] queryConnection() {
        // Both slots start null, so an empty table or a failed query returns {null, null}, which
        // the queue hands straight to its JSON parse.
        String[] data = new String[2];
        try {
            // The query has no ordering, so which row comes back is left to the database.
            List<SaviorConnection> list = mSaviorConnectionDao.queryBuilder().limit(1).list();
            if (list != null && list.size() > 0) {
                // The numeric key becomes a decimal string, e.g. 42 becomes "42", which
                // deleteConnectionById parses back.
                data[0] = list.get(0).getId() + "";
                data[1] = list.get(0).getEvents();
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }

        return data;
    }

    /**
     * @param id 已经发送的连接数据已id的方式在数据库中删除
     */
    public void deleteConnectionById(String id) {
        try {
            // A null or non-numeric id, such as the null from an empty-table query, makes
            // Long.valueOf throw; that is caught and logged, and nothing is deleted.
            mSaviorConnectionDao.deleteByKey(Long.valueOf(id));
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
    }
}
