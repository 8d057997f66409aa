/*
 * Wraps the events table DAO: count rows, insert one JSON string, read every row as a JSON object
 * tagged with its row id, and delete every row. Failures are caught and logged, so count returns
 * -1 and the query returns whatever rows were parsed before the failure.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.dao.SaviorEvents;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;

import java.util.ArrayList;
import java.util.List;

public class SaviorEventsAccessDao {

    private static final String TAG = "SaviorEventsAccessDao";

    private SaviorEventsDao mSaviorEventsDao;

    public SaviorEventsAccessDao(SaviorEventsDao saviorEventsDao) {
        mSaviorEventsDao = saviorEventsDao;
    }

    public long eventCount() {
        // -1 marks a failed count and sits below any non-negative send size, so no flush follows.
        long count = -1;
        try {
            count = mSaviorEventsDao.count();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
        return count;
    }

    public void insertEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            SaviorEvents saviorEvents = new SaviorEvents();
            saviorEvents.setEvent(event);
            try {
                mSaviorEventsDao.insert(saviorEvents);
            } catch (Exception e) {
                LogWriter.logException(TAG, 0, e);
            }
        }
    }


    /**
     * 从本地数据库中查询全部事件数据
     *
     * @return JSONObject 集合类型
     */
    public ArrayList<JSONObject> queryEvents() {
        ArrayList<JSONObject> events = new ArrayList<>();
        try {
            // Every row is loaded at once, with no limit.
            List<SaviorEvents> list = mSaviorEventsDao.queryBuilder().list();
            JSONObject event;
            for (SaviorEvents tbevent : list) {
                try {
                    // Each row is parsed in its own try, so one unreadable row is skipped without
                    // losing the rest.
                    event = JSONObject.parseObject(tbevent.getEvent());
                    JSONObject dataJson = event.getJSONObject("data");
                    // The row id is stored as a string under "cin" inside "data", e.g. row 7 gives
                    // "cin":"7"; a row without a "data" object throws here and is skipped.
                    dataJson.put("cin", String.valueOf(tbevent.getId()));
                    events.add(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
        return events;
    }

    /**
     * 将全部事件从数据库中删除
     */
    public void deleteEvent() {
        try {
            // Removes every row, not only those queryEvents returned, so rows skipped as
            // unreadable are deleted too.
            mSaviorEventsDao.deleteAll();
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
    }
}
