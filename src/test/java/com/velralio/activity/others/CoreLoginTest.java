/*
 * Drives LoginActivity and its register and forgotten-password pages against a StandInServer
 * started for each test. setUp points the app's server URL at that server and registers the
 * server's API key. It logs out any user and listens for the login broadcast. tearDown undoes each
 * of these in reverse. A test opens the screen with open(), which waits for the two start-up
 * requests, then types into fields, clicks buttons and waits on server calls, toasts or
 * isFinishing. Every successful path ends in assertLoggedInAndReturned, which checks the finished
 * activity, its result, a single broadcast and the logged-in user.
 */
package com.velralio.activity.others;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.myelong.usermanager.User;
import com.velralio.ui.AutoHeightViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.CoreActions;
import stubs.server.StandInServer;

/**
 * The login screen against the stand-in server: SMS and password login, the refused password,
 * the login broadcast, the result to the caller, the register page's account handed back and the
 * forgotten-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLoginTest {

    private StandInServer server;
    /**
     * Collects every login broadcast sent during a test. The success checks expect exactly one
     * entry, and the refused login expects none.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    @Before
    public void setUp() {
        server = new StandInServer().start();
        // Without the API secret key, the server would not accept the app's requests.
        server.addKey(AppConstants.NEW_API_SECRET_KEY);
        Utils.setServerURL(server.url());
        // User is a process-wide singleton. Logging out before each test stops an earlier login
        // from making isLogin true here.
        User.getInstance().logout();
        LocalBroadcastManager.getInstance(Globals.getContext()).registerReceiver(receiver,
                new IntentFilter("com.dp.elong.broadcast.action.login"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(Globals.getContext()).unregisterReceiver(receiver);
        server.stop();
        // Puts the server URL back to the fixed default, so later tests do not send requests to a
        // server that has stopped.
        Utils.setServerURL("http://mobile-api.example/");
        User.getInstance().logout();
    }

    private LoginActivity open() throws InterruptedException {
        Intent intent = new Intent(Globals.getContext(), LoginActivity.class);
        // The caller's "comefrom" value of 7 must come back unchanged in the result intent;
        // assertLoggedInAndReturned checks for it.
        intent.putExtra("comefrom", 7);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = controller.get();
        // The screen asks for the security level and the login entries as it opens. Waiting for
        // both keeps their late answers from changing the screen after a test has started typing.
        waitUntil(() -> server.last("loginSecurityLevel") != null && server.last("getLoginEntrysByAppChannel") != null);
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The card number is the one the server holds for the account that logged in. The session
     * token only needs to be present.
     */
    private void assertLoggedInAndReturned(LoginActivity activity, long cardNo) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("comefrom", 0));
        assertEquals(1, broadcasts.size());
        assertTrue(User.getInstance().isLogin());
        assertEquals(cardNo, User.getInstance().getCardNo());
        assertNotNull(User.getInstance().getSessionToken());
    }

    @Test
    public void aPasswordLoginIsRefusedWithTheServersMessageThenSucceeds() throws Exception {
        LoginActivity activity = open();
        // Switching to password login is what reveals the forgotten-password link, so its
        // visibility confirms the switch happened.
        activity.findViewById(R.id.tv_switch_login_way).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_forget_pwd).getVisibility());

        type(activity, R.id.et_pwd_login_account, "13800000001");
        type(activity, R.id.et_pwd_login_password, "wrong");
        activity.findViewById(R.id.btn_pwd_login).performClick();
        // The refusal is shown as a toast carrying the server's message. Waiting on that exact
        // text proves the wrong password was answered and shown before the retry.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(User.getInstance().isLogin());
        assertTrue(broadcasts.isEmpty());

        // Only the password is retyped; the account typed earlier stays in its field.
        type(activity, R.id.et_pwd_login_password, "secret01");
        activity.findViewById(R.id.btn_pwd_login).performClick();
        waitUntil(activity::isFinishing);
        assertLoggedInAndReturned(activity, 240000000001L);
        assertEquals("traveller@travel.example", User.getInstance().getEmail());
    }

    @Test
    public void securityLevel3LeavesOnlyTheSmsLogin() throws Exception {
        // Overrides the security-level answer with level 3 before the screen opens, so the first
        // request already sees it.
        server.on("loginSecurityLevel", call -> StandInServer.ok(java.util.Collections.singletonMap("level", 3)));
        LoginActivity activity = open();
        View switchWay = activity.findViewById(R.id.tv_switch_login_way);
        // The switch link is hidden only after the level answer arrives, so the test waits for it
        // rather than checking once.
        waitUntil(() -> switchWay.getVisibility() == View.GONE);
        // Page 0 of the pager is the SMS login, and it stays selected because the password page
        // can no longer be reached.
        assertEquals(0, ((AutoHeightViewPager) activity.findViewById(R.id.vp_container)).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_forget_pwd).getVisibility());
    }

    @Test
    public void anSmsCodeLogsIn() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.et_sms_login_phone, "13800000002");
        activity.findViewById(R.id.tv_sms_login_get_code).performClick();
        // CoreActions records the code it sends for each phone number. The test waits until one
        // exists, then types it back.
        waitUntil(() -> CoreActions.sentCode("13800000002") != null);

        // A code that was never sent gets the error toast and keeps the screen open before the
        // right code is tried.
        type(activity, R.id.et_sms_login_code, "00000");
        activity.findViewById(R.id.btn_sms_login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_sms_login_code, CoreActions.sentCode("13800000002"));
        activity.findViewById(R.id.btn_sms_login).performClick();
        waitUntil(activity::isFinishing);
        assertLoggedInAndReturned(activity, 240000000002L);
    }

    @Test
    public void aRegisteredAccountIsLoggedInWithItsPassword() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.tv_register).performClick();
        // The register link starts the page as a plain activity start, which the shadow records as
        // the next started intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginRegisterDynamicActivity.class.getName(), started.getComponent().getClassName());

        // The register page is built from the exact intent the login screen started, so it sees
        // the same extras.
        LoginRegisterDynamicActivity register = Robolectric.buildActivity(LoginRegisterDynamicActivity.class, started).setup().get();
        type(register, R.id.et_account_phone, "13900000009");
        register.findViewById(R.id.tv_account_get_code).performClick();
        waitUntil(() -> CoreActions.sentCode("13900000009") != null);
        type(register, R.id.et_account_code, CoreActions.sentCode("13900000009"));
        type(register, R.id.et_account_password, "newpass9");
        register.findViewById(R.id.btn_account_submit).performClick();
        waitUntil(register::isFinishing);
        Intent result = shadowOf(register).getResultIntent();
        assertEquals("13900000009", result.getStringExtra("newaccount"));

        // Handing the register page's result back to the login screen makes it log in with the new
        // account, without any further typing.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        waitUntil(activity::isFinishing);
        assertLoggedInAndReturned(activity, 240000000003L);
    }

    @Test
    public void aRegisteredAccountIsLoggedInAfterTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(Globals.getContext(), LoginActivity.class).putExtra("comefrom", 7);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        waitUntil(() -> server.last("loginSecurityLevel") != null);
        // The level request is seen before recreate(), so the rebuilt screen is tested with the
        // level already fetched. The result below is delivered to the new instance only.
        LoginActivity activity = controller.recreate().get();
        activity.findViewById(R.id.tv_register).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();

        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("newaccount", "13800000001").putExtra("newpassword", "secret01"));
        waitUntil(activity::isFinishing);
        assertLoggedInAndReturned(activity, 240000000001L);
    }

    @Test
    public void theForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.tv_switch_login_way).performClick();
        Thread.sleep(600); // the screen ignores a second click within 500 ms
        activity.findViewById(R.id.tv_forget_pwd).performClick();
        // The forgotten-password page is started for a result, with the request code
        // ACTIVITY_FORGET_PWD. A plain start would not bring its answer back here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginForgetPasswordNewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(activity.ACTIVITY_FORGET_PWD, started.requestCode);

        LoginForgetPasswordNewActivity reset = Robolectric.buildActivity(LoginForgetPasswordNewActivity.class, started.intent).setup().get();
        type(reset, R.id.et_account_phone, "13800000002");
        reset.findViewById(R.id.tv_account_get_code).performClick();
        waitUntil(() -> CoreActions.sentCode("13800000002") != null);
        type(reset, R.id.et_account_code, CoreActions.sentCode("13800000002"));
        type(reset, R.id.et_account_password, "renewed2");
        reset.findViewById(R.id.btn_account_submit).performClick();
        waitUntil(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        Intent result = shadowOf(reset).getResultIntent();
        // The reset page returns the phone number under "loginNumber" rather than "newaccount".
        assertEquals("13800000002", result.getStringExtra("loginNumber"));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Unlike a registration result, a reset result does not log in by itself. The screen stays
        // open until the new password is typed and submitted.
        assertFalse(activity.isFinishing());
        type(activity, R.id.et_pwd_login_account, "13800000002");
        type(activity, R.id.et_pwd_login_password, "renewed2");
        activity.findViewById(R.id.btn_pwd_login).performClick();
        waitUntil(activity::isFinishing);
        assertLoggedInAndReturned(activity, 240000000002L);
    }
}
