package com.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * A thread that takes requests from a queue and hands each to handleRequest, which performs the
 * network call and posts the result through the delivery. The cache may be null (no caching).
 */
@SuppressWarnings("rawtypes")
public class NetworkDispatcher extends Thread {

    private final BlockingQueue<Request> mQueue;
    protected final Network mNetwork;
    protected final Cache mCache;
    protected final ResponseDelivery mDelivery;
    protected int mThreadPriority = Process.THREAD_PRIORITY_BACKGROUND;
    private volatile boolean mQuit = false;

    public NetworkDispatcher(BlockingQueue<Request> queue, Network network, Cache cache,
            ResponseDelivery delivery) {
        mQueue = queue;
        mNetwork = network;
        mCache = cache;
        mDelivery = delivery;
    }

    /** Stops the dispatcher after the request it is handling, if any. */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(mThreadPriority);
        while (true) {
            Request request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            handleRequest(request);
        }
    }

    /** Performs one request on this thread. */
    protected void handleRequest(Request request) {
        RequestTask.perform(request, mNetwork, mDelivery, mCache);
    }
}
