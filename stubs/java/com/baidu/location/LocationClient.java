package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the SDK is not on any package registry and
 * needs native libraries). It has no positioning engine: it delivers the position given through
 * {@link #setGivenLocation} to its registered listeners, on the main thread, when a started client
 * is asked for a fix.
 */
public class LocationClient {
    private static BDLocation givenLocation;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** The position every client delivers from now on (null: no fix). */
    public static void setGivenLocation(BDLocation location) {
        givenLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix: the given position reaches the listeners; 0 when asked, 6 when not started. */
    public int requestLocation() {
        if (!started) {
            return 6;
        }
        final BDLocation location = givenLocation;
        if (location != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!started) {
                        return;
                    }
                    for (BDLocationListener l : new ArrayList<>(listeners)) {
                        l.onReceiveLocation(location);
                    }
                }
            });
        }
        return 0;
    }
}
