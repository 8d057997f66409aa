/*
 * Runs one request's network call and posts the outcome through a ResponseDelivery. The shared
 * body is perform, which NetworkDispatcher calls on its loop thread; obtain wraps the same work in
 * a Runnable that first sets the priority of whatever thread runs it. While the call is on the
 * network, a force-cancel handler is registered so cancelNow can abort it, and it is cleared on
 * each exit.
 */
package com.android.volley;

import android.os.Process;

import com.android.volley.toolbox.NetworkForceCancelHandler;

/**
 * One network round trip of one request and the delivery of its result: skips a cancelled request,
 * posts doing, performs the call, parses, stores in the cache when there is one, and posts the
 * response or the error.
 */
public class RequestTask implements Runnable {

    private Request<?> mRequest;
    private Network mNetwork;
    private ResponseDelivery mDelivery;
    private Cache mCache;
    private int mThreadPriority;

    /**
     * Instances are made only through obtain.
     */
    private RequestTask() {
    }

    public static Runnable obtain(Request request, Network network, ResponseDelivery delivery, Cache cache,
            int threadPriority) {
        RequestTask task = new RequestTask();
        task.mRequest = request;
        task.mNetwork = network;
        task.mDelivery = delivery;
        task.mCache = cache;
        task.mThreadPriority = threadPriority;
        return task;
    }

    @Override
    public void run() {
        // The task has no thread of its own, so it sets the priority of whichever thread runs it.
        Process.setThreadPriority(mThreadPriority);
        perform(mRequest, mNetwork, mDelivery, mCache);
    }

    static void perform(final Request<?> request, Network network, ResponseDelivery delivery, Cache cache) {
        try {
            request.addMarker("network-queue-take");
            // A request cancelled while queued is dropped here with no delivery; finish removes it
            // from its queue.
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                return;
            }
            // When cancelNow aborts the call, this callback finishes the request at once instead
            // of waiting for performRequest to return.
            request.setInNetworkProcess(true, NetworkForceCancelHandler.create(
                    new NetworkForceCancelHandler.ForceCancelCallback() {
                        @Override
                        public void onForceCancel() {
                            request.finish("network-force-cancel");
                        }
                    }));
            delivery.postDoing(request);
            NetworkResponse networkResponse = network.performRequest(request);
            request.addMarker("network-http-complete");
            // A not-modified reply for a request that already had a response delivered, such as an
            // earlier intermediate one, ends the request with no second delivery.
            if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }
            Response<?> response = request.parseNetworkResponse(networkResponse);
            request.addMarker("network-parse-complete");
            // The cache is written only when one exists, since the dispatcher may be given null.
            if (cache != null && request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
                request.addMarker("network-cache-written");
            }
            // The handler is cleared before posting, so cancelNow can no longer abort a call that
            // has already completed.
            request.setInNetworkProcess(false, null);
            delivery.postResponse(request, response);
        } catch (VolleyError volleyError) {
            request.setInNetworkProcess(false, null);
            delivery.postError(request, request.parseNetworkError(volleyError));
        } catch (Exception e) {
            VolleyLog.e(e, "Unhandled exception %s", e.toString());
            request.setInNetworkProcess(false, null);
            delivery.postError(request, new VolleyError(e));
        }
    }
}
