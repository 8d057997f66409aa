/*
 * Wraps an optional callback so callers can trigger a forced cancel without checking for null. The
 * constructor is private, so create is the only way to build one.
 */
package com.android.volley.toolbox;

public class NetworkForceCancelHandler {

    private ForceCancelCallback mForceCancelCallback;

    private NetworkForceCancelHandler(ForceCancelCallback callback) {
        mForceCancelCallback = callback;
    }

    public static NetworkForceCancelHandler create(ForceCancelCallback callback) {
        return new NetworkForceCancelHandler(callback);
    }

    public void forceCancel() {
        if (mForceCancelCallback != null) {
            mForceCancelCallback.onForceCancel();
        }
    }

    public interface ForceCancelCallback {
        public void onForceCancel();
    }
}
