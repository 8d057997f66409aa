/*
 * Buffers single events in the events table on its own worker thread and packs them into upload
 * batches. recordEvent serializes an event to JSON, inserts it and flushes once the row count
 * reaches AppConstants.SAVIOR_EVENT_SEND_SIZE; send forces a flush. A flush reads every row, wraps
 * them in a LogsReq, clears the table and passes the JSON text to SaviorEventManager.recordEvents.
 */
package com.velralio.android.tracelessdot.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.tracelessdot.entity.event.BaseEvent;
import com.velralio.android.tracelessdot.net.LogsReq;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaviorEventsQueue {

    private SaviorEventsAccessDao mSaviorEventsAccessDao;
    private ExecutorService mExeService;
    private SaviorEventManager mSaviorEventManager;

    public SaviorEventsQueue(SaviorEventManager eventManager, SaviorEventsAccessDao eventsAccessDao) {
        mSaviorEventManager = eventManager;
        // One worker thread keeps this queue's insert, count, read and delete steps in order, so a
        // flush never overlaps an insert from recordEvent.
        mExeService = Executors.newSingleThreadExecutor();
        mSaviorEventsAccessDao = eventsAccessDao;
    }

    private void doSyncWork(final Runnable r) {
        mExeService.submit(new Runnable() {
            @Override
            public void run() {
                r.run();
            }
        });
    }

    public void recordEvent(final BaseEvent event) {
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                try {
                    String eventJsonStr = JSON.toJSONString(event);
                    mSaviorEventsAccessDao.insertEvent(eventJsonStr);
                    // With a size of 20, for example, storing the twentieth event triggers a
                    // flush; a failed count of -1 does not.
                    if (getEventCount() >= AppConstants.SAVIOR_EVENT_SEND_SIZE) {
                        flashEvents();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private long getEventCount() {
        return mSaviorEventsAccessDao.eventCount();
    }

    private String getEvents() {
        String data = null;
        List<JSONObject> events = mSaviorEventsAccessDao.queryEvents();
        if (events != null && events.size() != 0) {
            LogsReq logReq = new LogsReq(events);
            // Rows are deleted before the batch is serialized and handed on, so a failure after
            // this point loses those events.
            mSaviorEventsAccessDao.deleteEvent();
            data = JSONObject.toJSON(logReq).toString();
        }
        return data;
    }

    /**
     * Runs on the caller's thread; send wraps it in a worker task.
     */
    public void flashEvents() {
        String data = getEvents();
        // An empty table gives null data, and nothing is recorded.
        if (!TextUtils.isEmpty(data))
            mSaviorEventManager.recordEvents(data);
    }

    public void send() {
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                flashEvents();
            }
        });
    }
}
