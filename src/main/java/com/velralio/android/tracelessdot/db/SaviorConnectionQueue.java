/*
 * Stores packed event batches as connection rows and uploads them one at a time. recordEvents
 * inserts a row on the worker thread and then posts send to the main thread. send, gated by
 * SaviorConfig.allowUpload, the mIsSending flag and a main-thread check, queues a worker task that
 * reads one row, parses it into LogsReq and hands it to UpLoaderService. When the callback returns
 * a non-empty id, that row is deleted on the worker and send is posted again, so rows drain until
 * the table is empty or a step fails. Every exit path must clear mIsSending, or no further upload
 * starts.
 */
package com.velralio.android.tracelessdot.db;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.net.IMvtHusky;
import com.velralio.android.tracelessdot.net.LogsReq;
import com.velralio.android.tracelessdot.support.SaviorConfig;
import com.velralio.android.tracelessdot.utils.UiThreadUtil;
import com.velralio.android.tracelessdot.utils.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaviorConnectionQueue {

    private SaviorConnectionAccessDao mSaviorConnectionAccessDao;
    /**
     * Set when send queues an upload and cleared by the callback, the empty-row path or the error
     * path; while it is true, send does nothing, so at most one upload runs at a time.
     */
    private volatile boolean mIsSending = false;
    private ExecutorService mExeService;

    public SaviorConnectionQueue(SaviorConnectionAccessDao connectionAccessDao) {
        // One worker thread runs inserts, reads and deletes in submission order.
        mExeService = Executors.newSingleThreadExecutor();
        mSaviorConnectionAccessDao = connectionAccessDao;
    }

    private void doSyncWork(final Runnable r) {
        mExeService.submit(new Runnable() {
            @Override
            public void run() {
                r.run();
            }
        });
    }

    public void recordEvents(final String events) {
        doSyncWork(new Runnable() {
            @Override
            public void run() {
                mSaviorConnectionAccessDao.insertConnection(events);
                // Sending after every insert restarts the drain if no upload is running.
                sendOnMainThread();
            }
        });
    }

    public void sendOnMainThread() {
        // send proceeds only on the main thread, so testing and setting mIsSending always happen
        // on one thread and two calls cannot both see false.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private void send() {
        // A call from any other thread is dropped without effect, which is why callers go through
        // sendOnMainThread.
        if (SaviorConfig.allowUpload() && !mIsSending && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            mIsSending = true;
            doSyncWork(new Runnable() {
                @Override
                public void run() {
                    try {
                        String[] queryConnections = mSaviorConnectionAccessDao.queryConnection();//上传数据
                        LogsReq logs;
                        try {
                            logs = JSON.parseObject(queryConnections[1], LogsReq.class);
                        } catch (RuntimeException e) {
                            // An unreadable row is deleted, so the rows after it can still be sent.
                            mSaviorConnectionAccessDao.deleteConnectionById(queryConnections[0]);
                            throw e;
                        }
                        // An empty table yields a null events string; a null result clears the
                        // flag and stops the drain until the next recordEvents.
                        if (logs == null) {
                            mIsSending = false;
                            return;
                        }
                        // The row id travels with the request; the row later deleted is the id the
                        // callback receives.
                        logs.logId = queryConnections[0];
                        logs.setUpdataGzip(true);
                        UpLoaderService.requestHttp(logs, IMvtHusky.uploadMvtLog, StringResponse.class, new UpLoaderService.onTaskPostListener() {

                            @Override
                            public void onTaskPost(final String id) {
                                // An empty id leaves the row in place and clears mIsSending.
                                if (TextUtils.isEmpty(id)) {
                                    mIsSending = false;
                                    return;
                                }
                                // 上传成功后删除该条数据并继续发送下一条
                                doSyncWork(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSaviorConnectionAccessDao.deleteConnectionById(id);
                                        mIsSending = false;
                                        if (!TextUtils.isEmpty(id)) {
                                            // Posting send again reads the next row, continuing
                                            // the loop until the table is empty.
                                            sendOnMainThread();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // This catches the rethrown parse failure and any error starting the
                        // upload, clearing the flag so a later recordEvents can retry.
                        mIsSending = false;
                        LogWriter.logException("connectionqueue", 0, e);
                    }
                }
            });
        }
    }

    private void writeCountlyDataToLocaltxt(String countlyData) {
        FileWriter writer = null;
        try {
            writer = new FileWriter("/sdcard/elong_savior_log.txt", true);
            writer.write(countlyData + "\n");

            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
