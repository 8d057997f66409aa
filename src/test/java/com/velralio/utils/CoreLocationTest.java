/*
 * Tests BaseLocationActivity through a subclass that turns locating on and records each position
 * it is given. A fix is handed to LocationClient before the activity starts; after setup and one
 * idle of the main looper it must arrive exactly once and be stored as the activity's location,
 * and after pause the client must be stopped so a further request delivers nothing. The other test
 * switches the GPS and network providers and checks checkGPSOn's answers. tearDown clears the
 * given fix.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location: a position the Baidu client delivers reaches BaseLocationActivity while it is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLocationTest {

    public static class LocatingActivity extends BaseLocationActivity {
        final List<BDLocation> received = new ArrayList<>();

        {
            // Set in an instance initializer, so the flag already holds when the base class's
            // lifecycle methods run.
            mNeedLocate = true;
        }

        @Override
        public void onMyLocationChanged(BDLocation location) {
            // Keeps every delivered position in order so the test can count deliveries.
            received.add(location);
        }
    }

    @After
    public void tearDown() {
        // The fix is set through a static call, so it is cleared to keep it from reaching other
        // tests.
        LocationClient.setGivenLocation(null);
    }

    @Test
    public void aLocatedPositionReachesTheResumedActivity() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setCity("上海市");
        LocationClient.setGivenLocation(fix);

        ActivityController<LocatingActivity> controller = Robolectric.buildActivity(LocatingActivity.class).setup();
        LocatingActivity activity = controller.get();
        // Running the queued main-looper work lets the delivery happen before the count.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.received.size());
        assertSame(fix, activity.received.get(0));
        assertSame(fix, activity.location);

        controller.pause();
        // Pausing stops the client; the request made after it must add nothing.
        assertFalse(activity.mLocationClient.isStarted());
        activity.mLocationClient.requestLocation();
        ShadowLooper.idleMainLooper();
        assertEquals("nothing arrives while paused", 1, activity.received.size());
    }

    @Test
    public void theGpsCheckAsksForTheLocationSettingsWhenGpsIsOff() {
        LocatingActivity activity = Robolectric.buildActivity(LocatingActivity.class).setup().get();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // With network on and GPS off, the location function still counts as enabled.
        assertTrue(LocationUtils.isLocationFuncEnabled(activity));
        // With GPS off, checkGPSOn answers false when passed false and true when passed true.
        assertFalse(activity.checkGPSOn(false));
        assertTrue(activity.checkGPSOn(true));
    }
}
