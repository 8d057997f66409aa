/*
 * Runs the old JSON request classes against a local StandInServer under Robolectric. setUp points
 * the app's server URL at it, and tearDown restores that URL and clears AsyncTaskDialogManager.
 * Listener and Handler record what a task or thread hands back, and waitUntil blocks each test
 * until that arrives. The tests cover the loading and timeout dialogs, how routing flags in the
 * JSON choose GET, PUT, DELETE, packed, query or form requests, and the error objects that replace
 * answers on failure.
 */
package com.dp.android.elong;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.interfaces.HttpResponseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * The legacy request paths against the stand-in server: JSONAsyncTask, JSONAsyncTaskLogin
 * and JSONHttpJavaThread.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyJsonTaskTest {

    /**
     * The tests read back the request's own messageId from the answer to this action, so a
     * matching value shows a full round trip.
     */
    private static final String ACTION = "setUserMessageState";

    private StandInServer server;
    private Activity activity;

    /** A screen's side of a task: its dialogs and what reached it. */
    static class Listener implements BaseAsyncTaskListener {
        /**
         * Each listener builds its own dialogs, so isShowing checks see only this task's dialogs.
         */
        final CustomDialogBuilder loading;
        final CustomDialogBuilder timeout;
        final List<Object> results = new ArrayList<>();
        int cancelled;

        Listener(Context context) {
            loading = new CustomDialogBuilder(context, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
            timeout = new CustomDialogBuilder(context, Utils.DIALOG_IDS, 1);
        }

        @Override
        public ICustomDialog getLoadingDialog() {
            return loading;
        }

        @Override
        public ICustomDialog getTimeoutDialog() {
            return timeout;
        }

        @Override
        public void onTaskPost(BaseAsyncTask task, Object result) {
            results.add(result);
        }

        @Override
        public void onTaskCancelled(BaseAsyncTask task) {
            cancelled++;
        }

        /**
         * Only valid once a result has arrived and that result is a JSONObject. get(0) throws on
         * an empty list, which is why callers wait first.
         */
        JSONObject result() {
            return (JSONObject) results.get(0);
        }
    }

    @Before
    public void setUp() {
        server = new StandInServer().start();
        // The server is given the app's API secret key, the same one the app start sets as
        // ProcessConfig.apiKey.
        server.addKey(AppConstants.NEW_API_SECRET_KEY);
        // Points the app's server URL at this server for the test; tearDown puts it back.
        Utils.setServerURL(server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        Utils.setServerURL("http://mobile-api.example/");
        // Clearing the shared dialog state keeps the login task's static dialogs from reaching the
        // next test.
        AsyncTaskDialogManager.clear();
    }

    private static JSONObject request(String messageId) {
        // Later tests read its Header object and remove its isNewJavaApi flag, so the public V3
        // JSON carries both.
        JSONObject json = JSONInterfaceManager.buildPublicJSONV3();
        json.put("messageId", messageId);
        return json;
    }

    /**
     * Uses request code 1 and the given flags, then blocks until the listener has at least one
     * result.
     */
    private Listener run(JSONObject json, int flags) throws InterruptedException {
        Listener listener = new Listener(activity);
        JSONAsyncTask.execTask(activity, 1, AppConstants.SERVER_URL_NEWMYELONG, ACTION, json, listener, 0, flags);
        waitUntil(() -> !listener.results.isEmpty());
        return listener;
    }

    @Test
    public void execTaskBringsTheServersJsonToTheListenerBehindItsLoadingDialog() throws Exception {
        Listener listener = new Listener(activity);
        JSONAsyncTask.execTask(activity, 7, AppConstants.SERVER_URL_NEWMYELONG, ACTION, request("m-1"), listener, 0, 0);
        // The loading dialog is already up when execTask returns, before any answer.
        assertTrue(listener.loading.isShowing());

        waitUntil(() -> !listener.results.isEmpty());
        assertEquals(1, listener.results.size());
        assertFalse(listener.result().getBooleanValue("IsError"));
        assertEquals("m-1", listener.result().getString("messageId"));
        assertFalse(listener.loading.isShowing());

        // server.last gives the newest call the server recorded for the action.
        StandInServer.Call call = server.last(ACTION);
        assertEquals("POST", call.method);
        assertEquals("m-1", call.json().getString("messageId"));
        assertNull("the key stays in the app", call.json().get("Key"));
        assertNotNull("the Header travels as HTTP headers", call.header("TraceId"));
    }

    @Test
    public void eachRoutingFlagPicksItsRequestForm() throws Exception {
        JSONObject get = request("get");
        get.put("isGetRequest", true);
        assertEquals("get", run(get, 1).result().getString("messageId"));
        StandInServer.Call call = server.last(ACTION);
        assertEquals("GET", call.method);
        // With isGetRequest the request goes out as GET, and its randomId query value must equal
        // the TraceId header.
        assertEquals(call.header("TraceId"), call.query.get("randomId"));

        JSONObject put = request("put");
        put.put("isPutRequest", true);
        assertEquals("put", run(put, 1).result().getString("messageId"));
        assertEquals("PUT", server.last(ACTION).method);

        JSONObject delete = request("delete");
        delete.put("isDeleteRequest", true);
        assertEquals("delete", run(delete, 1).result().getString("messageId"));
        assertEquals("DELETE", server.last(ACTION).method);

        JSONObject packing = request("packing");
        packing.put("isNewJavaApiPacking", true);
        assertEquals("packing", run(packing, 1).result().getString("messageId"));
        // isNewJavaApiPacking sends nothing in the query string.
        assertTrue(server.last(ACTION).query.isEmpty());

        JSONObject v3 = request("v3");
        JSONObject deleteParam = new JSONObject();
        deleteParam.put("orderNo", "9");
        v3.put("newApiDeleteReqParam", deleteParam);
        assertEquals("v3", run(v3, 1).result().getString("messageId"));
        call = server.last(ACTION);
        // newApiDeleteReqParam is moved out of the body into query parameters: orderNo 9 arrives
        // as a query value and the body no longer holds the object.
        assertEquals("9", call.query.get("orderNo"));
        assertNull(call.json().get("newApiDeleteReqParam"));

        JSONObject dotNet = request("net");
        dotNet.remove("isNewJavaApi");
        assertEquals("net", run(dotNet, 1).result().getString("messageId"));
        call = server.last(ACTION);
        // Without isNewJavaApi the request is posted as a form. Its action field names the action,
        // and its randomId equals the body Header's TraceId.
        assertEquals(ACTION, call.form.get("action"));
        assertEquals(call.form.get("randomId"), call.json().getJSONObject("Header").getString("TraceId"));
    }

    @Test
    public void failuresReachTheListenerAsErrorObjects() throws Exception {
        // A null JSON is answered with an error object, and no request reaches the server.
        assertEquals("未知错误", run(null, 1).result().getString("ErrorMessage"));
        assertTrue(server.received().isEmpty());

        Listener unknown = new Listener(activity);
        JSONAsyncTask.execTask(activity, 1, AppConstants.SERVER_URL_NEWMYELONG, "noSuchAction", request("x"), unknown, 0, 1);
        waitUntil(() -> !unknown.results.isEmpty());
        assertTrue(unknown.result().getBooleanValue("IsError"));
        // An action the server does not know comes back as IsError with ErrorCode 1.
        assertEquals("1", unknown.result().getString("ErrorCode"));

        server.stop();
        JSONObject result = run(request("down"), 1).result();
        assertTrue(result.getBooleanValue("IsError"));
        // With the server stopped, the connection failure is turned into an error object carrying
        // the network error message.
        assertEquals("未知的网络错误", result.getString("ErrorMessage"));
    }

    @Test
    public void aSlowAnswerSwapsTheLoadingDialogForTheTimeoutPrompt() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // The handler blocks the server's thread until release is counted down, for at most 20
        // seconds, then answers ok.
        server.on("slowAction", call -> {
            release.await(20, TimeUnit.SECONDS);
            return StandInServer.ok(null);
        });
        Listener listener = new Listener(activity);
        JSONAsyncTask.execTask(activity, 1, AppConstants.SERVER_URL_NEWMYELONG, "slowAction", request("s"), listener, 0, 0);
        // Advancing the main looper by 15 seconds outlasts the task's wait for an answer, so the
        // timeout prompt must have replaced the loading dialog.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue(listener.timeout.isShowing());
        assertFalse(listener.loading.isShowing());

        // "continue" waits again behind the loading dialog
        listener.timeout.getDialog().findViewById(Utils.DIALOG_IDS[CustomDialogBuilder.ID_POSITIVEBUTTON]).performClick();
        assertTrue(listener.loading.isShowing());

        // Releasing lets the answer arrive; both dialogs must then be gone.
        release.countDown();
        waitUntil(() -> !listener.results.isEmpty());
        assertFalse(listener.result().getBooleanValue("IsError"));
        assertFalse(listener.loading.isShowing());
        assertFalse(listener.timeout.isShowing());
    }

    @Test
    public void loginTaskPostsTheDotNetFormBehindTheSharedLoadingDialog() throws Exception {
        Listener listener = new Listener(activity);
        JSONObject json = new JSONObject();
        json.put("messageId", "login");
        JSONAsyncTaskLogin.execTask(activity, 2, AppConstants.SERVER_URL_USER, ACTION, json, listener, 0, 0);
        // The login task shows the static AsyncTaskDialogManager dialog, not the listener's, and
        // nulls it once done.
        assertTrue(AsyncTaskDialogManager.s_loadingDialog.isShowing());

        waitUntil(() -> !listener.results.isEmpty());
        assertEquals("login", listener.result().getString("messageId"));
        assertNull(AsyncTaskDialogManager.s_loadingDialog);
        StandInServer.Call call = server.last(ACTION);
        assertEquals(ACTION, call.form.get("action"));
        // The login path posts a form with action and compress=true.
        assertEquals("true", call.form.get("compress"));

        Listener noJson = new Listener(activity);
        JSONAsyncTaskLogin.execTask(activity, 3, AppConstants.SERVER_URL_USER, ACTION, null, noJson, 0, 1);
        waitUntil(() -> !noJson.results.isEmpty());
        // Unlike JSONAsyncTask, a null JSON here reaches the listener as a null result.
        assertNull(noJson.results.get(0));

        Listener dropped = new Listener(activity);
        JSONAsyncTaskLogin task = JSONAsyncTaskLogin.execTask(activity, 4, AppConstants.SERVER_URL_USER, ACTION, json, dropped, 0, 0);
        task.cancel(true);
        // A cancelled task posts nothing, so the wait is on the task status instead of the
        // listener.
        waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(AsyncTaskDialogManager.s_loadingDialog);
        // Fifteen seconds of main-looper time would bring up a timeout prompt for a live task.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNull("no timeout prompt for a cancelled task", AsyncTaskDialogManager.s_timeoutDialog);
        assertTrue(dropped.results.isEmpty());
    }

    /** What a JSONHttpJavaThread handed to its handler, and on which thread. */
    static class Handler implements HttpResponseHandler {
        final List<Object[]> calls = new ArrayList<>();
        boolean onMainThread;

        @Override
        public void onNetworkComplate(Object... responseJson) {
            // Records whether the callback ran on the main looper's thread; the test expects it
            // to.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            calls.add(responseJson);
        }
    }

    @Test
    public void javaThreadBringsTheServersJsonToItsHandler() throws Exception {
        Handler handler = new Handler();
        JSONObject json = request("push");
        // A TraceId set in the body Header must arrive as the HTTP header of the same name.
        json.getJSONObject("Header").put("TraceId", "trace-5");
        new JSONHttpJavaThread(5, AppConstants.SERVER_URL_NEWMYELONG, ACTION, json, handler,
                JSONHttpJavaThread.Method.POST).start();
        waitUntil(() -> !handler.calls.isEmpty());
        assertTrue(handler.onMainThread);
        // The handler gets the constructor's request code first and the answer JSON second.
        assertEquals(5, handler.calls.get(0)[0]);
        assertEquals("push", ((JSONObject) handler.calls.get(0)[1]).getString("messageId"));
        StandInServer.Call call = server.last(ACTION);
        assertEquals("POST", call.method);
        assertEquals("push", call.json().getString("messageId"));
        assertEquals("trace-5", call.header("TraceId"));
    }

    @Test
    public void javaThreadHandsOnErrorObjects() throws Exception {
        Handler unknown = new Handler();
        new JSONHttpJavaThread(1, AppConstants.SERVER_URL_NEWMYELONG, "noSuchAction", request("x"), unknown,
                JSONHttpJavaThread.Method.GET).start();
        waitUntil(() -> !unknown.calls.isEmpty());
        // An unknown action reaches the handler as an IsError object.
        assertTrue(((JSONObject) unknown.calls.get(0)[1]).getBooleanValue("IsError"));

        server.stop();
        Handler down = new Handler();
        new JSONHttpJavaThread(2, AppConstants.SERVER_URL_NEWMYELONG, ACTION, request("x"), down,
                JSONHttpJavaThread.Method.GET).start();
        waitUntil(() -> !down.calls.isEmpty());
        assertEquals(2, down.calls.get(0)[0]);
        // With the server down, the handler still gets the request code and an IsError object.
        assertTrue(((JSONObject) down.calls.get(0)[1]).getBooleanValue("IsError"));
    }
}
