/*
 * Exercises SMSVerificationDialog end to end: setUp installs the plugin holding
 * MyElongRecentOrdersActivity, hands the plugin list to Route, starts a StandInServer with the API
 * secret key and logs the user out. The test lets the resend countdown run out, asks for a code,
 * types a wrong one and then the one the server sent, and checks the requests, the stored session
 * token and the intent for the recent-orders page. tearDown logs out again and resets the server
 * URL, since both outlive a single test.
 */
package com.velralio.ui;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.communication.Route;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.platform.PluginTestSupport;
import com.velralio.myelong.usermanager.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.CoreActions;
import stubs.server.StandInServer;

/**
 * The SMS code check of the order lookup without login: "resend" asks for a code once the
 * countdown ran out; the code goes to the server as soon as five digits are typed; a wrong one shows the server's message, the right one keeps the session
 * token, checks that the session is usable and opens the recent-orders page of the plugin (installed here).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSmsDialogTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The plugin platform is reset first so state from an earlier test does not carry over,
        // then initialised and given the activity stack before the plugin is installed.
        PluginTestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        EPluginLoadPlatform.getInstance().initPlatform(app);
        ActivityStackManager.getInstance().init(app);
        PluginTestSupport.install(app, RouteConfig.MyElongRecentOrdersActivity.getPackageName(), "myelong/AndroidManifest.xml");
        // Route.init takes the plugin list after the install, so the list already includes the
        // recent-orders plugin.
        Route.init(ElongCloudManager.getInstance(app).listPlugins());
        server = new StandInServer().start();
        server.addKey(AppConstants.NEW_API_SECRET_KEY);
        Utils.setServerURL(server.url());
        // Starting logged out makes the session token null, which the wrong-code step relies on.
        User.getInstance().logout();
    }

    @After
    public void tearDown() {
        server.stop();
        Utils.setServerURL("http://mobile-api.example/");
        User.getInstance().logout();
    }

    @Test
    public void theDialogChecksTheCodeThenTheSession() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SMSVerificationDialog dialog = new SMSVerificationDialog(activity, "86", "13800000001");
        dialog.show();
        TextView resend = (TextView) dialog.findViewById(R.id.tv_sms_verfication_second);
        // 61 seconds of main-looper time outlast the countdown, which starts at 60 seconds, so the
        // resend label shows its idle text again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", resend.getText().toString());
        // The click asks for a code and restarts the countdown at 60 seconds.
        resend.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("60秒重发", resend.getText().toString());
        // The request runs off the main thread, so the test waits until the server has recorded a
        // code for the number with the country code in front (86 + 13800000001).
        waitUntil(() -> CoreActions.sentCode("8613800000001") != null);
        String code = CoreActions.sentCode("8613800000001");
        EditText input = (EditText) dialog.findViewById(R.id.et_sms_verfication_code);

        // Picks a five-digit value sure to differ from the sent code: "22222" if the code is
        // "11111", otherwise "11111"; typing five digits sends the check at once.
        input.setText(code.equals("11111") ? "22222" : "11111");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves no session token and never reaches the session check.
        assertNull(User.getInstance().getSessionToken());
        assertNull(server.last("verifyQueryOrdersMobileSessionAvailable"));

        // The right code triggers the SMS check and then the session check, so waiting on the
        // latter covers both.
        input.setText(code);
        waitUntil(() -> server.last("verifyQueryOrdersMobileSessionAvailable") != null);
        assertEquals(code, server.last("verifyQueryOrdersMobileSms").json().getString("smsCode"));
        assertEquals("8613800000001", server.last("verifyQueryOrdersMobileSessionAvailable").json().getString("mobile"));
        // The expected token is pulled from the raw SMS-check answer with a regex on its "token"
        // field and must equal the one the user now holds.
        assertEquals(server.last("verifyQueryOrdersMobileSms").answerText().replaceAll(".*\"token\":\"([^\"]+)\".*", "$1"),
                User.getInstance().getSessionToken());
        // The dialog closes itself on success before the page intent is read.
        waitUntil(() -> !dialog.isShowing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), page.getComponent().getPackageName());
        // The component class, loaded through the app's class loader, must be the very Class
        // object of the test's MyElongRecentOrdersActivity.
        assertSame(MyElongRecentOrdersActivity.class, RuntimeEnvironment.getApplication().getClassLoader().loadClass(page.getComponent().getClassName()));
        assertEquals("notloginbymobile", page.getStringExtra("from"));
        assertEquals("8613800000001", page.getStringExtra("mobile"));
    }
}
