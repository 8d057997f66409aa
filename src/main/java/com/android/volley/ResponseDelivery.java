package com.android.volley;

/**
 * Hands a request's events and results back to the thread that waits for them (the main thread).
 */
public interface ResponseDelivery {
    /** Parses a response from the network or cache and delivers it. */
    void postResponse(Request<?> request, Response<?> response);

    /** Delivers a response; the runnable runs after delivery. */
    void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    void postError(Request<?> request, VolleyError error);

    /** The request was queued. */
    void postReady(Request<?> request);

    /** The request went to the network. */
    void postDoing(Request<?> request);

    /** The request was cancelled with cancelNow. */
    void postCancel(Request<?> request);
}
