package com.android.volley;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides a thread for performing network dispatch from a queue of requests.
 * <p/>
 * Requests added to the specified queue are processed from the network via the
 * specified {@link Network} interface. Responses are committed to cache, if
 * eligible, using the specified {@link Cache} interface. Valid responses and
 * errors are posted back to the caller via the specified
 * {@link ResponseDelivery}.
 */
public class ImmediateNetworkDispatcher extends NetworkDispatcher {

    /**
     * Cached pool creates threads on demand, so every request runs at once instead of queueing
     * behind the one before it.
     */
    private ExecutorService mImmediateExecutor;

    /**
     * Creates a new NetworkDispatcher
     *
     * @param queue      The queue of incoming {@link Request}s
     * @param network    The {@link Network} interface for making request calls
     * @param cache      The {@link Cache} interface for retrieving and storing responses.
     * @param delivery   The {@link ResponseDelivery} interface for posting responses back to passed
     */
    public ImmediateNetworkDispatcher(BlockingQueue<Request> queue, Network network, Cache cache, ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
        mImmediateExecutor = Executors.newCachedThreadPool();
    }

    @Override
    public void quit() {
        super.quit();
        // shutdownNow interrupts tasks still running, so in-flight requests are stopped, not
        // drained.
        mImmediateExecutor.shutdownNow();
    }

    @Override
    protected void handleRequest(Request request) {
        // Returns at once; the network call happens on a pool thread at the dispatcher's priority.
        mImmediateExecutor.execute(RequestTask.obtain(request, mNetwork, mDelivery, mCache, mThreadPriority));
    }
}
