package com.velralio.taoflight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.net.debug.DebugReqManager;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.activity.FlightDebugActivity;
import com.velralio.taoflight.activity.FlightsSearchActivity;
import com.velralio.taoflight.constants.MyElongAPI;
import com.velralio.taoflight.manager.CommonConfigManager;
import com.velralio.taoflight.web.WebViewActivity;
import com.velralio.taoflight.web.interfaces.HybridJsInteractionImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug menu (server chooser, network log) and the JS bridge in the flight web page. */
@RunWith(RobolectricTestRunner.class)
public class DebugAndBridgeTest {

    private StandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = FlightTestSupport.startServer();
        // Nulling the static instance makes getInstance build a new manager in each test, so log
        // records do not carry over.
        java.lang.reflect.Field f = DebugReqManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AlertDialog openMenu(int debugType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightDebugActivity.class).putExtra("debugType", debugType);
        Robolectric.buildActivity(FlightDebugActivity.class, intent).setup();
        // Lets 100 ms pass before reading the latest alert, so the dialog the activity opens at
        // start is already shown.
        ScreenShots.runFor(100);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String info() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into "null" instead of throwing.
        return String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void serverChooserPointsTheAppAtTheChosenServer() {
        AlertDialog chooser = openMenu(0);
        // The chooser lists nine servers, and the test picks the first one.
        assertEquals(9, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(0);
        // One click updates the global server URL, the flight API URLs built on it and the saved
        // preference.
        assertEquals("http://mobile-api.example/", AppConstants.SERVER_URL);
        assertEquals("http://mobile-api.example/flight/", MyElongAPI.GET_BANNER.getUrl());
        assertEquals("http://mobile-api.example/", app.getSharedPreferences("server_url", Context.MODE_PRIVATE).getString("serverurl", null));
    }

    @Test
    public void networkLogIsListedClearedAndSaved() {
        // Debug logging is on only while the config manager's requests run, and 1000 ms lets them
        // get answered and logged.
        NetConfig.setDebug(true);
        DebugReqManager.getInstance(app);
        CommonConfigManager.getInstance(app).init();
        ScreenShots.runFor(1000);
        NetConfig.setDebug(false);

        // In the log menu, item 0 lists the records, 1 clears them and 2 saves them, as the steps
        // below show.
        shadowOf(openMenu(1)).clickOnItem(0);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // background requests of the app (A/B test, APM) may be logged too
        int item = 0;
        // Scans for the row of the config request, since background requests may be listed before
        // it.
        while (!list.getListView().getAdapter().getItem(item).toString().contains("getTcGlobalRes")) {
            item++;
        }
        shadowOf(list).clickOnItem(item);
        TextView detail = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(com.dp.android.elong.R.id.log_network_debug_text);
        assertTrue(detail.getText().toString().contains("flight/getTcGlobalRes"));

        // Saving runs before clearing, so netlog.txt has content to check.
        shadowOf(openMenu(1)).clickOnItem(2);
        assertTrue(info(), info().startsWith("save records to file "));
        assertTrue(new java.io.File(app.getFilesDir(), "netlog.txt").length() > 0);

        shadowOf(openMenu(1)).clickOnItem(1);
        assertEquals("Log file had been clear.", info());
        // After the clear, listing again shows the empty-file message instead of records.
        shadowOf(openMenu(1)).clickOnItem(0);
        assertEquals("Log info file is empty", info());
    }

    @Test
    public void webPageReachesTheAppThroughTheBridge() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", server.url() + "flight/h5").putExtra("title", "活动");
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        // The web view is the first child of the activity's content view.
        android.view.ViewGroup content = (android.view.ViewGroup) page.get().findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        HybridJsInteractionImpl bridge = (HybridJsInteractionImpl) shadowOf(webView).getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME);

        // Nobody is logged in at this point. The callback is called through a javascript URL whose
        // JSON string carries isLogin false.
        bridge.accountGet("onAccount");
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onAccount('{"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"isLogin\":false"));

        // params without the flag still open the login page
        bridge.accountLogin("onLogin", "{}");
        // 50 ms lets the login page start before the started-activity check.
        ScreenShots.runFor(50);
        assertEquals("com.velralio.activity.others.LoginActivity",
                shadowOf(page.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // logged out: the login page opens, its result answers the page
        bridge.accountLogin("onLogin");
        ScreenShots.runFor(50);
        Intent login = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.velralio.activity.others.LoginActivity", login.getComponent().getClassName());
        // Logging in before the result arrives makes the bridge's answer carry the member's card
        // number.
        FlightTestSupport.login();
        shadowOf(page.get()).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        ScreenShots.runFor(50);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"cardNo\":\"" + FlightTestSupport.CARD_NO + "\""));

        // An unsupported type answers through evaluated javascript rather than a loaded URL, and
        // it also shows the network-error toast.
        bridge.appPage("onPage", "{\"type\":\"hotel\"}");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("page type not support"));
        assertEquals("网络异常，请刷新后重试", ShadowToast.getTextOfLatestToast());

        bridge.appPage("onPage", "{\"type\":\"flight\"}");
        // The flight type opens the flight search page and finishes the web page.
        assertEquals(FlightsSearchActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.get().isFinishing());
        // Logging out resets the shared user so later tests start logged out.
        User.getInstance().logout();
    }
}
