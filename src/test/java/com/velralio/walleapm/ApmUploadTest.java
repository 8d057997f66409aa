package com.velralio.walleapm;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.abtest.ConnectionQueue;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.db.ApmDaoHelper;
import com.velralio.walleapm.harvest.elongimpl.db.ConnectionInfoQueue;
import com.velralio.walleapm.harvest.elongimpl.db.NetMessageManager;
import com.velralio.walleapm.harvest.elongimpl.dao.ConnectionInfoDao;
import com.velralio.walleapm.harvest.elongimpl.dao.ElongNetMesInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.server.AnalyticsActions;
import stubs.server.StandInServer;

/**
 * An HTTP call the app makes is timed by the collector of its HTTP stack, stored, packed into
 * one batch by the scheduled flush and uploaded to the APM collector.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmUploadTest {

    private StandInServer server;
    private Context app;
    private String root;
    private String abtUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store is a process singleton: give this test's app its own.
        reset(NetMessageManager.class, "mNetMassageManager");
        // Clearing the DAO helper as well means getInstance(app) builds a database for this test's
        // app instead of reusing one from an earlier test.
        reset(ApmDaoHelper.class, "mApmDaoHelper");
        server = new StandInServer().start();
        root = AppConstants.SERVER_URL;
        // Both URLs are saved before being overwritten so tearDown can put them back for later
        // tests.
        abtUrl = IABTHusky.getABTConfig.getUrl();
        Utils.setServerURL(server.url());
        // With this prefix the A/B fetch reaches the server as action abtest/all and is recorded
        // with serviceURL /abtest/all, the values fetches() and completed() filter on.
        IABTHusky.getABTConfig.setUrl(server.url() + "abtest/");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        Utils.setServerURL(root);
        IABTHusky.getABTConfig.setUrl(abtUrl);
        server.stop();
    }

    @Test
    public void appRequestIsTimedStoredAndUploaded() throws Exception {
        new ConnectionQueue().beginSession();
        ElongNetMesInfoDao infos = ApmDaoHelper.getInstance(app).getElongNetMesInfoDao();
        // Every request the server got (the app's start may have sent one too) is stored, finished.
        waitUntil(() -> fetches() >= 1 && completed(infos) == fetches());
        // Taken before the flush, because the flush removes these records and the count is needed
        // to check the batch.
        long stored = completed(infos);

        flush();
        AnalyticsActions.Store store = AnalyticsActions.of(server);
        waitUntil(() -> !store.apmBatches.isEmpty());
        JSONObject batch = store.apmBatches.get(0);
        assertEquals("network", batch.getString("logType"));
        int timed = 0;
        for (Object each : JSON.parseArray(batch.getString("log"))) {
            JSONObject log = JSON.parseObject((String) each);
            if (!"127.0.0.1".equals(log.getString("requestHost")) || !"/abtest/all".equals(log.getString("serviceURL"))) {
                continue;
            }
            timed++;
            assertEquals(String.valueOf(server.port()), log.getString("port"));
            assertEquals("GET", log.getString("httpMethod"));
            assertEquals(200, log.getIntValue("httpStatusCode"));
            assertEquals(0, log.getIntValue("status"));
            assertTrue(log.getDoubleValue("totalTime") >= 0);
            assertTrue(log.getLongValue("startRequestTime") > 0);
        }
        // Equal counts mean each stored fetch appears in the batch exactly once.
        assertEquals(stored, timed);

        // The flushed record is gone, the sent batch is marked sent, and the server keeps APM on.
        ConnectionInfoDao batches = ApmDaoHelper.getInstance(app).getConnectionInfoDao();
        // Exactly one sent batch: a second flush or a duplicate upload would make this 2.
        waitUntil(() -> batches.queryBuilder().where(ConnectionInfoDao.Properties.SendFlag
                .eq(ConnectionInfoQueue.SEND_SEND)).count() == 1);
        assertEquals(0, completed(infos));
        // The default is true, so a missing key also passes; only a stored false fails.
        assertTrue(prefs().getBoolean("allowSave", true));
    }

    @Test
    public void answerWithoutAllowSaveSwitchesRecordingOff() throws Exception {
        // The upload is answered with an empty success body, which has no allowSave field.
        server.on("applog", call -> StandInServer.ok(null));
        new ConnectionQueue().beginSession();
        ElongNetMesInfoDao infos = ApmDaoHelper.getInstance(app).getElongNetMesInfoDao();
        waitUntil(() -> completed(infos) >= 1);
        flush();
        waitUntil(() -> !prefs().getBoolean("allowSave", true));

        waitUntil(() -> completed(infos) == 0);
        // Snapshot so the next wait ends only on the new session's own fetch.
        long fetched = fetches();
        new ConnectionQueue().beginSession();
        waitUntil(() -> fetches() > fetched);
        // A missing record cannot be waited for, so the pause gives the new fetch time to be
        // stored if recording were still on.
        Thread.sleep(300);
        assertEquals(0, completed(infos));
        assertFalse(prefs().getBoolean("allowSave", true));
    }

    private long fetches() {
        return server.received().stream().filter(c -> "abtest/all".equals(c.action)).count();
    }

    /** Finished A/B config requests to the stand-in server that are stored. */
    private static long completed(ElongNetMesInfoDao infos) {
        return infos.queryBuilder().where(ElongNetMesInfoDao.Properties.Status.eq(0),
                ElongNetMesInfoDao.Properties.RequestHost.eq("127.0.0.1"),
                ElongNetMesInfoDao.Properties.ServiceURL.eq("/abtest/all")).count();
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(ApmConfig.getSharePrefName(), Context.MODE_PRIVATE);
    }

    /** What the manager's schedule runs every flush period. */
    private void flush() throws Exception {
        // The flush is private and normally runs on the manager's schedule, so it is called
        // directly to avoid waiting for the period.
        Method m = NetMessageManager.class.getDeclaredMethod("flushNetMesInfoQueue");
        m.setAccessible(true);
        // Called on getInstance(app), which after the reset in setUp is the manager built for this
        // test's app.
        m.invoke(NetMessageManager.getInstance(app));
    }

    private static void reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        // The null receiver works only for static fields; the next getInstance call creates a new
        // instance.
        f.set(null, null);
    }
}
