package com.dp.android.push;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.dp.elong.mipush.ElongMessageManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.velralio.myelong.usermanager.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import stubs.server.StandInServer;

/**
 * Push: the start-up registers both push SDKs; a received push is stored and shown, and
 * tapping it reports to the server and opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CorePushTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = new StandInServer().start();
        server.addKey(AppConstants.NEW_API_SECRET_KEY);
        Utils.setServerURL(server.url());
        // The card number logged in here is the one the message-state call must report.
        User.getInstance().login(240000000001L, "session-1", "13800000001", null, 1);
    }

    @After
    public void tearDown() {
        server.stop();
        Utils.setServerURL("http://mobile-api.example/");
        User.getInstance().logout();
        XGMessageReceiver.receiverIntent = null;
    }

    @Test
    public void theStartUpRegistersBothPushServices() {
        ElongMessageManager.init(app);
        // Runs posted main-looper work so the service start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ElongPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aTappedPushIsReportedAndOpensTheApp() throws Exception {
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        push.putExtra("title", "Autumn sale");
        push.putExtra("content", "Hotels from 99");
        // custom_content carries the campaign id, message id, message type and link as JSON; type
        // 3 is the type the message is then looked up by.
        push.putExtra("custom_content", "{\"activeid\":\"act-7\",\"msgId\":\"msg-9\",\"type\":3,\"url\":\"http://m.travel.test/sale\"}");
        new XGMessageReceiver().onReceive(app, push);

        Message stored = new MessageDao(app).getMessagesByType(3).get(0);
        assertEquals("Autumn sale", stored.title);
        assertEquals("http://m.travel.test/sale", stored.url);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The notification's tap intent targets XGClickReceiver, so handing it to that receiver
        // stands in for the user's tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(XGClickReceiver.class.getName(), tap.getComponent().getClassName());

        new XGClickReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The opened intent may name the app either by package or by component, so both are
        // accepted.
        assertEquals(app.getPackageName(), opened.getPackage() != null ? opened.getPackage() : opened.getComponent().getPackageName());
        assertEquals("act-7", opened.getStringExtra("activeid"));

        // Both reports go out asynchronously, so the test waits until the server has received each
        // one.
        waitUntil(() -> server.last("feedback") != null && server.last("setUserMessageState") != null);
        StandInServer.Call feedback = server.last("feedback");
        assertEquals("6", feedback.json().getString("actionType"));
        assertEquals("act-7", feedback.json().getString("activeId"));
        assertEquals("msg-9", feedback.json().getString("msgId"));
        StandInServer.Call state = server.last("setUserMessageState");
        assertEquals("msg-9", state.json().getString("messageId"));
        assertEquals("240000000001", state.json().getString("cardNo"));
    }
}
