/*
 * Checks the Savior event pipeline end to end. Events come from SaviorRecorder calls, from a click
 * passed through OnClickListenerAgent, and from the app going to the background. They are stored
 * in the SAVIOR_EVENTS table, grouped for sending and posted to a StandInServer. The server's
 * AnalyticsActions store keeps each uploaded batch, batchWith finds a batch by event identifier,
 * and countRows reads the two tables. setUp drops the process-wide manager and database singletons
 * and redirects the upload URL. Each test sets the batch size, and tearDown restores the constants
 * it changed.
 */
package com.velralio.android.tracelessdot;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.tracelessdot.db.SaviorDaoHelper;
import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.newagent.Data;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.ViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.AnalyticsActions;
import stubs.server.StandInServer;

/**
 * Events recorded through the Savior API and a listener agent are stored, packed into one
 * batch, uploaded gzipped to the stand-in server, and removed from both tables once sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SaviorTrackingTest {

    private StandInServer server;
    private Application app;
    private int sendSize;
    private String uploadUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The manager and the database are process singletons: give this test's app its own.
        reset(SaviorEventManager.class, "sEventManager");
        // Setting the static fields to null makes the next getInstance call build a new manager
        // and database for this test's application.
        reset(SaviorDaoHelper.class, "mSaviorDaoHelper");
        server = new StandInServer().start();
        uploadUrl = AppConstants.SAVIOR_UPLOAD_URL;
        // The trailing "savior/" makes uploads arrive at the server's savior paths, such as
        // "savior/upload".
        AppConstants.SAVIOR_UPLOAD_URL = server.url() + "savior/";
        sendSize = AppConstants.SAVIOR_EVENT_SEND_SIZE;
    }

    @After
    public void tearDown() {
        AppConstants.SAVIOR_EVENT_SEND_SIZE = sendSize;
        AppConstants.pluginSaviorABTest = 0;
        AppConstants.SAVIOR_UPLOAD_URL = uploadUrl;
        server.stop();
    }

    @Test
    public void recordedEventsAreBatchedUploadedAndDeleted() throws Exception {
        // With a batch size of 3, the click, load and close events below fill exactly one batch,
        // so all three travel together.
        AppConstants.SAVIOR_EVENT_SEND_SIZE = 3;
        final boolean[] clicked = {false};
        Button button = new Button(app);
        button.setId(android.R.id.button1);
        button.setText("Search");
        // The agent wraps the real listener and records the click before or around calling it. The
        // clicked flag proves the wrapped listener still runs.
        button.setOnClickListener(new OnClickListenerAgent(v -> clicked[0] = true, "com.dp.android.elong"));
        button.performClick();
        SaviorRecorder.recordLoad("PAGE1");
        SaviorRecorder.recordClose();

        AnalyticsActions.Store store = AnalyticsActions.of(server);
        // An empty connection table means the sent batch's records have been removed, not just
        // uploaded.
        waitUntil(() -> batchWith(store, "PAGE1") != null && countRows("SAVIOR_CONNECTION") == 0);

        assertTrue(clicked[0]);
        JSONArray logs = batchWith(store, "PAGE1");
        assertEquals(3, logs.size());
        assertEquals("click", data(logs, 0).getString("et"));
        assertEquals("load", data(logs, 1).getString("et"));
        assertEquals("close", data(logs, 2).getString("et"));
        // The click's identifier is derived from the view's saved id, built from the package name,
        // the page, the view class, its id name and its text. The upload carries getViewKey of
        // that id, not the id itself.
        String key = ViewUtils.getSaveId(button, "com.dp.android.elong", Data.page);
        assertTrue(key.endsWith("||android.widget.Button||button1||Search"));
        assertEquals(ViewUtils.getViewKey(key), logs.getJSONObject(0).getString("indentifier"));
        assertEquals("PAGE1", logs.getJSONObject(1).getString("indentifier"));
        // A close recorded through SaviorRecorder carries an "unauto" property marking it as
        // recorded by hand.
        assertEquals("unauto", data(logs, 2).getJSONObject("properties").getString("unauto"));
        assertTrue(data(logs, 0).getString("cin").length() > 0);
        assertEquals(0, countRows("SAVIOR_EVENTS"));
    }

    @Test
    public void aRefusedUploadKeepsItsBatchAndDoesNotStopLaterOnes() throws Exception {
        // A batch size of 1 sends each event on its own, so the refused PAGE4 batch and the PAGE5
        // batch are separate uploads.
        AppConstants.SAVIOR_EVENT_SEND_SIZE = 1;
        AtomicInteger refused = new AtomicInteger();
        server.on("savior/upload", call -> {
            refused.incrementAndGet();
            return StandInServer.error("1", "busy");
        });
        SaviorRecorder.recordLoad("PAGE4");
        waitUntil(() -> refused.get() == 1);

        // Registering the normal actions replaces the refusing handler, so from here on uploads
        // are accepted.
        AnalyticsActions.register(server);
        SaviorRecorder.recordLoad("PAGE5");
        AnalyticsActions.Store store = AnalyticsActions.of(server);
        waitUntil(() -> batchWith(store, "PAGE5") != null && countRows("SAVIOR_CONNECTION") == 0);
        // The refused PAGE4 batch was kept and sent again with the later upload instead of being
        // dropped.
        assertTrue(batchWith(store, "PAGE4") != null);
    }

    @Test
    public void startupOnceUntilAClickBlacklistedAndDisallowedEventsAreNotStored() throws Exception {
        // A batch size of 100 keeps every event in the table, so the count is what was stored,
        // with nothing sent.
        AppConstants.SAVIOR_EVENT_SEND_SIZE = 100;
        // The app's start has recorded the startup already.
        SaviorRecorder.recordStartUp();
        // This click's identifier is expected to be left out, and it does not count as a click for
        // the startup rule. The startup right after it is also dropped.
        SaviorRecorder.recordClick("43032DCAD34F87097D1A77A076B2A4C6");
        SaviorRecorder.recordStartUp();
        SaviorRecorder.recordClick("ITEM1");
        SaviorRecorder.recordStartUp();
        SaviorRecorder.recordStartUp();
        // While pluginSaviorABTest is 1, the PAGE2 load is not stored; setting it back to 0 lets
        // the close through.
        AppConstants.pluginSaviorABTest = 1;
        SaviorRecorder.recordLoad("PAGE2");
        AppConstants.pluginSaviorABTest = 0;
        SaviorRecorder.recordClose();
        // click ITEM1, startup after that click, close
        waitUntil(() -> countRows("SAVIOR_EVENTS") == 3);
        // The short sleep and second count make sure no late insert pushes the table past 3.
        Thread.sleep(200);
        assertEquals(3, countRows("SAVIOR_EVENTS"));
    }

    @Test
    public void goingToTheBackgroundSendsWhatIsStoredAndTheReturnIsRecorded() throws Exception {
        AppConstants.SAVIOR_EVENT_SEND_SIZE = 100;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        SaviorRecorder.recordLoad("PAGE3");
        // Going to the background records a "background" event and sends the stored events even
        // though the batch of 100 is not full.
        screen.pause().stop();

        AnalyticsActions.Store store = AnalyticsActions.of(server);
        waitUntil(() -> batchWith(store, "PAGE3") != null);
        JSONArray logs = batchWith(store, "PAGE3");
        assertEquals(2, logs.size());
        assertEquals("load", data(logs, 0).getString("et"));
        assertEquals("background", data(logs, 1).getString("et"));

        screen.start();
        // The one row is the event recorded on returning to the foreground. The PAGE3 load and the
        // background event were removed once sent.
        waitUntil(() -> countRows("SAVIOR_EVENTS") == 1);
    }

    /** The logs of the uploaded batch holding the event with this identifier, or null. */
    private static JSONArray batchWith(AnalyticsActions.Store store, String identifier) {
        for (JSONObject batch : store.saviorBatches) {
            JSONArray logs = batch.getJSONArray("logs");
            for (int i = 0; i < logs.size(); i++) {
                if (identifier.equals(logs.getJSONObject(i).getString("indentifier"))) {
                    return logs;
                }
            }
        }
        return null;
    }

    private static JSONObject data(JSONArray logs, int i) {
        return logs.getJSONObject(i).getJSONObject("data");
    }

    private long countRows(String table) {
        SaviorDaoHelper helper = SaviorDaoHelper.getInstance(app);
        // Any table name other than SAVIOR_EVENTS is counted from the connection table.
        return "SAVIOR_EVENTS".equals(table) ? helper.getSaviorEventsDao().count() : helper.getSaviorConnectionDao().count();
    }

    private static void reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
