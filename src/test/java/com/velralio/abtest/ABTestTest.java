package com.velralio.abtest;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.velralio.abtest.net.IABTHusky;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.AnalyticsActions;
import stubs.server.StandInServer;

/**
 * The first activity start fetches the A/B config from the server; getABResult answers from
 * it and reports A or B back.
 */
@RunWith(RobolectricTestRunner.class)
public class ABTestTest {

    private StandInServer server;
    private String abtUrl;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The device's id (a host has one; Robolectric's has none).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The enum took its address when the app first started; the counter belongs to the app's
        // start, which this test replays.
        abtUrl = IABTHusky.getABTConfig.getUrl();
        // The address read above is put back in tearDown, since the enum constants keep their
        // value across tests.
        IABTHusky.getABTConfig.setUrl(server.url() + "abtest/");
        IABTHusky.updataABTConfig.setUrl(server.url() + "abtest/");
        // Nulls the private static mUserActionManager through reflection so its next use builds a
        // new instance.
        Field f = UserActionManager.class.getDeclaredField("mUserActionManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        IABTHusky.getABTConfig.setUrl(abtUrl);
        IABTHusky.updataABTConfig.setUrl(abtUrl);
        server.stop();
    }

    @Test
    public void configFromServerAnswersAndResultIsReported() throws Exception {
        ABTUtils.onStart();
        // The fetch completes off the test thread, so the test waits until a configuration is
        // stored.
        waitUntil(() -> ABTUtils.getConfig().getABTConfig() != null);
        JSONObject req = server.last("abtest/all").json();
        assertEquals("Android", req.getString("platform"));
        assertEquals("cn", req.getString("area"));

        assertEquals(ABTTools.Result.B, ABTTools.getABResult("flight_search_list"));
        AnalyticsActions.Store store = AnalyticsActions.of(server);
        waitUntil(() -> !store.abtResults.isEmpty());
        JSONObject result = store.abtResults.get(0);
        assertEquals("flight_search_list", result.getString("expNo"));
        assertEquals("B", result.getString("version"));
        // deviceId is the ANDROID_ID set in setUp.
        assertEquals("device-1", result.getString("deviceId"));

        // An experiment the config does not hold is Z and is not reported; only the first start fetches.
        long fetched = server.received().stream().filter(c -> "abtest/all".equals(c.action)).count();
        assertEquals(ABTTools.Result.Z, ABTTools.getABResult("no_such_exp"));
        ABTUtils.onStart();
        // Gives any fetch or report set off by the calls above time to arrive before the counts
        // are compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, store.abtResults.size());
        assertEquals(fetched, server.received().stream().filter(c -> "abtest/all".equals(c.action)).count());
    }

    @Test
    public void errorAnswerKeepsTheStoredConfig() throws Exception {
        // Clears the stored configuration first, so a null afterwards shows the error answer
        // stored nothing.
        ABTUtils.getConfig().setABTConfig(null);
        server.on("abtest/all", call -> StandInServer.error("1", "busy"));
        ABTUtils.onStart();
        // Waits until the server has answered, then lets background and main-looper work finish
        // before reading the configuration.
        waitUntil(() -> server.last("abtest/all") != null && server.last("abtest/all").answer != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ABTUtils.getConfig().getABTConfig());
        // With no configuration every experiment answers Z, and nothing is reported.
        assertEquals(ABTTools.Result.Z, ABTTools.getABResult("flight_search_list"));
        assertTrue(AnalyticsActions.of(server).abtResults.isEmpty());
    }
}
