/*
 * Drives the connectivity broadcast by hand and checks both what NetworkStateDispatcher tells its
 * watchers and what NetUtils reports. connect sets the shadow ConnectivityManager's active
 * network, sends CONNECTIVITY_ACTION and idles the main looper. The registered receiver has
 * therefore run, and the watcher's events list has filled, before any assertion. The dispatcher is
 * a singleton, so the watcher is registered in setUp and removed again in tearDown to keep it out
 * of later tests.
 */
package com.velralio.framework.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity changes fan out from the receiver Globals registers to the watchers, and NetUtils
 * names the network the way the request headers and the AES wait read it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    /**
     * Each callback appends one entry, so the list shows both the order and the count of
     * notifications.
     */
    private final List<String> events = new ArrayList<>();
    private final NetworkStateDispatcher.NetworkStateWatcher watcher = new NetworkStateDispatcher.NetworkStateWatcher() {
        public void onNetworkAvailable(NetworkInfo info) {
            events.add("available");
        }

        public void onNetworkUnAvailable() {
            events.add("unavailable");
        }

        public void onNetworkTypeChanged(NetworkInfo info, int type) {
            events.add("type " + type);
        }
    };
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Registered twice on purpose: the first test expects each event once, so a repeated
        // registration must not double the calls.
        NetworkStateDispatcher.getInstance().addNetworkWatcher(watcher);
        NetworkStateDispatcher.getInstance().addNetworkWatcher(watcher);
    }

    @After
    public void tearDown() {
        NetworkStateDispatcher.getInstance().removeNetworkWatcher(watcher);
    }

    /**
     * A null state stands for no network at all: the active network becomes null and the per-type
     * slot is left as it was. Otherwise the detailed state follows the given state, CONNECTED or
     * else DISCONNECTED.
     */
    private void connect(int type, int subType, NetworkInfo.State state) {
        NetworkInfo info = state == null ? null : ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subType, true, state);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        if (info != null) {
            shadowOf(cm).setNetworkInfo(type, info);
        }
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper; without idling it the watchers would not
        // have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastReachesEachWatcherOnce() {
        connect(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        // A connected Wi-Fi network gives an availability call followed by a type change carrying
        // TYPE_WIFI.
        assertEquals(List.of("available", "type " + ConnectivityManager.TYPE_WIFI), events);
        events.clear();
        connect(ConnectivityManager.TYPE_MOBILE, 0, null);
        assertEquals(List.of("unavailable"), events);

        // One removal silences the watcher despite the two registrations.
        NetworkStateDispatcher.getInstance().removeNetworkWatcher(watcher);
        events.clear();
        connect(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        assertTrue(events.isEmpty());
    }

    @Test
    public void netUtilsNamesTheNetwork() {
        connect(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        assertEquals("wifi", NetUtils.getNetworkTypeS(context));
        assertEquals(NetUtils.NETWORK_TYPE_WIFI, NetUtils.getNetworkType(context));
        assertTrue(NetUtils.isNetworkReady(context));

        // The subtype decides the mobile generation: LTE reads as 4g, EDGE as 2g and UMTS as 3g.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED);
        assertEquals("4g", NetUtils.getNetworkTypeS(context));
        assertTrue(NetUtils.isMobileNetwork(context));

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, NetworkInfo.State.CONNECTED);
        assertEquals("2g", NetUtils.getNetworkTypeS(context));
        assertEquals(NetUtils.NETWORK_TYPE_2G, NetUtils.getNetworkType(context));

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, NetworkInfo.State.CONNECTED);
        assertEquals("3g", NetUtils.getNetworkTypeS(context));
        assertFalse(NetUtils.isWap(context));
    }
}
