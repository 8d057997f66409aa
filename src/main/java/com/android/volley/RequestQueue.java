package com.android.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A queue of one level with its own pool of dispatcher threads at one thread priority. Every request
 * goes straight to the network (the cache may be null). A pool size of 0 gives one
 * ImmediateNetworkDispatcher, which runs each request at once on a thread of its own.
 */
@SuppressWarnings("rawtypes")
public class RequestQueue {

    private final AtomicInteger mSequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    private final PriorityBlockingQueue<Request> mNetworkQueue = new PriorityBlockingQueue<Request>();

    private final int mLevel;
    private final int mThreadPriority;
    private final Cache mCache;
    private final Network mNetwork;
    private final ResponseDelivery mDelivery;
    private int mThreadPoolSize;
    private NetworkDispatcher[] mDispatchers;
    private boolean mStarted = false;

    public RequestQueue(int level, int threadPriority, Cache cache, Network network, int threadPoolSize,
            ResponseDelivery delivery) {
        mLevel = level;
        mThreadPriority = threadPriority;
        mCache = cache;
        mNetwork = network;
        mThreadPoolSize = threadPoolSize;
        mDelivery = delivery;
    }

    /** Starts the queue; its dispatcher threads are made when the first request comes. */
    public synchronized void start() {
        stop();
        if (mCache != null) {
            mCache.initialize();
        }
        mStarted = true;
    }

    private synchronized void startDispatchers() {
        if (!mStarted || mDispatchers != null) {
            return;
        }
        int size = Math.max(mThreadPoolSize, 1);
        mDispatchers = new NetworkDispatcher[size];
        for (int i = 0; i < size; i++) {
            NetworkDispatcher dispatcher = mThreadPoolSize == 0
                    ? new ImmediateNetworkDispatcher(mNetworkQueue, mNetwork, mCache, mDelivery)
                    : new NetworkDispatcher(mNetworkQueue, mNetwork, mCache, mDelivery);
            dispatcher.mThreadPriority = mThreadPriority;
            dispatcher.setName("Volley-" + mLevel + "-" + i);
            mDispatchers[i] = dispatcher;
            dispatcher.start();
        }
    }

    public synchronized void stop() {
        mStarted = false;
        if (mDispatchers != null) {
            for (NetworkDispatcher dispatcher : mDispatchers) {
                dispatcher.quit();
            }
            mDispatchers = null;
        }
    }

    /** Changes the number of dispatcher threads; running ones finish their current request. */
    public synchronized void updateThreadPoolSize(int threadPoolSize) {
        if (threadPoolSize != mThreadPoolSize) {
            mThreadPoolSize = threadPoolSize;
            if (mDispatchers != null) {
                start();
                startDispatchers();
            }
        }
    }

    public int getSequenceNumber() {
        return mSequenceGenerator.incrementAndGet();
    }

    public ResponseDelivery getDelivery() {
        return mDelivery;
    }

    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        request.markProcess();
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");
        mDelivery.postReady(request);
        startDispatchers();
        mNetworkQueue.add(request);
        return request;
    }

    <T> void finish(Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }
}
