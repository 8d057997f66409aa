package com.android.volley;


import com.android.volley.toolbox.NetworkForceCancelHandler;
import com.velralio.framework.net.TimeoutConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base of all requests of the forked Volley. Besides the stock members it tells its lifecycle to the
 * subclass on the main thread (deliveryReady, deliveryDoing, deliveryCancel), delivers responses with a
 * cache flag, and keeps whether it is in process (queued or on the network) and on the network.
 * cancel() is silent and ends isProcess at once, so the owner can queue a new request for the same work.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final int mMethod;
    private final String mUrl;
    private String mRedirectUrl;
    private final Response.ErrorListener mErrorListener;
    private Integer mSequence;
    private RequestQueue mRequestQueue;
    private boolean mShouldCache = true;
    private volatile boolean mCanceled = false;
    private boolean mResponseDelivered = false;
    private RetryPolicy mRetryPolicy;
    private Cache.Entry mCacheEntry = null;
    private Object mTag;
    /** queued or on the network, until finish or cancel */
    private volatile boolean mProcess = false;
    /** on the network */
    private volatile boolean mInNetworkProcess = false;
    private volatile boolean mFinished = false;
    private volatile NetworkForceCancelHandler mForceCancelHandler;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
        setRetryPolicy(new DefaultRetryPolicy(TimeoutConfig.TIME_OUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public int getMethod() {
        return mMethod;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Response.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public void addMarker(String tag) {
        if (VolleyLog.DEBUG) {
            VolleyLog.d("%s %s", tag, getUrl());
        }
    }

    /**
     * Ends this request: it is no longer in process and its queue forgets it. Later calls do nothing.
     */
    public void finish(final String tag) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mProcess = false;
        mInNetworkProcess = false;
        mForceCancelHandler = null;
        addMarker(tag);
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        mSequence = sequence;
        return this;
    }

    public final int getSequence() {
        if (mSequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return mSequence;
    }

    public String getUrl() {
        return mRedirectUrl != null ? mRedirectUrl : mUrl;
    }

    public String getOriginUrl() {
        return mUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }

    public String getCacheKey() {
        return mMethod + ":" + mUrl;
    }

    public Request<?> setCacheEntry(Cache.Entry entry) {
        mCacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    /** Marks the request queued (RequestQueue.add). */
    void markProcess() {
        mFinished = false;
        mCanceled = false;
        mProcess = true;
    }

    /** Marks the request on the network, with the handler that aborts it (RequestTask). */
    void setInNetworkProcess(boolean inNetwork, NetworkForceCancelHandler forceCancelHandler) {
        mInNetworkProcess = inNetwork;
        mForceCancelHandler = forceCancelHandler;
    }

    /**
     * Cancels silently: no response, error or cancel is delivered, and isProcess is false at once.
     */
    public void cancel() {
        mCanceled = true;
        mProcess = false;
    }

    /**
     * Cancels, aborts a network call in progress and tells the owner through deliveryCancel.
     */
    public void cancelNow() {
        boolean wasProcess = mProcess;
        cancel();
        NetworkForceCancelHandler handler = mForceCancelHandler;
        if (handler != null) {
            handler.forceCancel();
        }
        if (wasProcess && mRequestQueue != null) {
            mRequestQueue.getDelivery().postCancel(this);
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public boolean isProcess() {
        return mProcess;
    }

    public boolean isInNetworkProcess() {
        return mInNetworkProcess;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return mShouldCache;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public final int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void markDelivered() {
        mResponseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return mResponseDelivered;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /** Delivers a parsed response; isCache tells whether it came from the cache. */
    public void deliverResponse(boolean isCache, T response) {
        deliverResponse(response);
    }

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /** Posted on the main thread when the request is queued. */
    public void deliveryReady() {
    }

    /** Posted on the main thread when the request goes to the network. */
    public void deliveryDoing() {
    }

    /** Posted on the main thread after cancelNow. */
    public void deliveryCancel() {
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        return left == right ? this.mSequence - other.mSequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + mSequence;
    }
}
