/*
 * Singleton entry point that wires both queues to the shared database. Single events go to
 * SaviorEventsQueue; once enough have been stored, it packs them and calls back recordEvents,
 * which hands the batch to SaviorConnectionQueue for upload. Creating the manager also flushes
 * events stored earlier.
 */
package com.velralio.android.tracelessdot.db;

import android.content.Context;

import com.velralio.android.tracelessdot.dao.SaviorConnectionDao;
import com.velralio.android.tracelessdot.dao.SaviorEventsDao;
import com.velralio.android.tracelessdot.entity.event.BaseEvent;
import com.velralio.android.tracelessdot.support.SaviorConfig;

public class SaviorEventManager {

    private static final String TAG = "EventManager";
    private static SaviorEventManager sEventManager;
    private SaviorEventsQueue mSaviorEventsQueue;
    private SaviorConnectionQueue mSaviorConnectionQueue;

    public static SaviorEventManager getInstance(Context context) {
        if (sEventManager == null) {
            synchronized (TAG) {
                if (sEventManager == null) {
                    sEventManager = new SaviorEventManager(context);
                }
            }
        }
        return sEventManager;
    }

    private SaviorEventManager(Context context) {
        init(context);
    }

    private void init(Context context) {
        SaviorDaoHelper daoHelper = SaviorDaoHelper.getInstance(context);

        SaviorEventsDao saviorEventsDao = daoHelper.getSaviorEventsDao();
        SaviorEventsAccessDao saviorEventsAccessDao = new SaviorEventsAccessDao(saviorEventsDao);
        // The events queue keeps this manager so that flushed batches come back through
        // recordEvents.
        mSaviorEventsQueue = new SaviorEventsQueue(this,saviorEventsAccessDao);

        SaviorConnectionDao connectionDao = daoHelper.getSaviorConnectionDao();
        SaviorConnectionAccessDao connectionAccessDao = new SaviorConnectionAccessDao(connectionDao);
        mSaviorConnectionQueue = new SaviorConnectionQueue( connectionAccessDao);

        // Only the events queue is flushed here; connection rows stored earlier start uploading
        // when the next batch is recorded.
        send();
    }

    public void recordEvent(BaseEvent event){
        // When uploading is disallowed, events are dropped rather than stored.
        if (SaviorConfig.allowUpload()) {
            mSaviorEventsQueue.recordEvent(event);
        }
    }

    protected void recordEvents(String events){
        // The events queue has already deleted this batch's rows before calling here, so a batch
        // refused at this check is not kept anywhere.
        if (SaviorConfig.allowUpload()) {
            mSaviorConnectionQueue.recordEvents(events);
        }
    }

    public void send(){
        mSaviorEventsQueue.send();
    }

}
