/*
 * Runs real requests through RequestExecutor against a local StandInServer and records every
 * callback they produce. setUp points each Api endpoint at the server and installs echo handlers
 * that answer with the HTTP method and the decoded request body. It also waits out the pending AES
 * session attempt, so that RsaSupportManager starts each test with no negotiated session. run
 * builds an EchoReq for one endpoint, executes it and blocks in waitUntil until the Recorder sees
 * a terminal callback. Tests then compare the recorded events with what the server received. A
 * handler replaced inside a test lasts only for that test, because setUp registers fresh ones on a
 * new server.
 */
package com.velralio.framework.netmid;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.ErrorCode;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.TimeoutConfig;
import com.velralio.framework.net.volley.RequestScheduler;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.process.ProcessConfig;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.JSONObjectResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.framework.rsasupport.RsaSupportService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The netmid request path (RequestExecutor → process → driver → Volley fork → callback) against the
 * stand-in server, on the stack Globals starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /** Endpoints as the app's API enums declare them: name, base URL, type, queue. */
    enum Api implements IHusky {
        /**
         * The constant names double as server action names through getName, which is why setUp
         * registers handlers under these names; echoDotNet is answered by the echo handler
         * instead.
         */
        echoGet(ReqType.JAVA_GET), echoPost(ReqType.JAVA_POST_BODY), echoPut(ReqType.JAVA_PUT),
        echoDelete(ReqType.JAVA_DELETE), echoDotNet(ReqType.DOTNET_POST), payAes(ReqType.JAVA_POST_BODY);

        private final ReqType type;
        /**
         * Not final, because setUp sets it to the URL of that test's server.
         */
        private String url;

        Api(ReqType type) {
            this.type = type;
        }

        public String getName() {
            return this == echoDotNet ? "echo" : name();
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ReqType getType() {
            return type;
        }

        public int getQueneLev() {
            return 2;
        }
    }

    public static class EchoReq extends RequestOption {
        /**
         * A non-ASCII value, checked after the round trip to show the encoding keeps it intact,
         * and checked as absent from the encrypted Java query.
         */
        public String city = "北京/Beijing";
        public int days = 3;
    }

    public static class EchoResp extends BaseResponse {
        /**
         * The field names match the keys echo writes, Method and Req, so parsing fills them.
         */
        public String Method;
        public JSONObject Req;
    }

    /** Records what reaches the callback, and whether on the main thread. */
    static class Recorder implements IResponseCallback {
        final List<String> events = new ArrayList<>();
        IResponse<?> response;
        NetFrameworkError error;
        boolean offMain;

        private void on(String event) {
            events.add(event);
            // |= keeps the flag set once any callback has run off the main thread.
            offMain |= Looper.myLooper() != Looper.getMainLooper();
        }

        public void onTaskReady(ElongRequest r) { on("ready"); }
        public void onTaskDoing(ElongRequest r) { on("doing"); }
        public void onTaskPost(ElongRequest r, IResponse<?> resp) { response = resp; on("post"); }
        public void onTaskError(ElongRequest r, NetFrameworkError e) { error = e; on("error"); }
        public void onTaskTimeoutMessage(ElongRequest r) { on("timeout"); }
        public void onTaskCancel(ElongRequest r) { on("cancel"); }

        /**
         * True after any terminal callback; run polls on this rather than counting events.
         */
        boolean ended() {
            return response != null || error != null || events.contains("timeout") || events.contains("cancel");
        }
    }

    private StandInServer server;

    @Before
    public void setUp() {
        server = new StandInServer().start();
        for (Api api : Api.values()) {
            // All endpoints share the server's api/ path, and the action name tells them apart.
            api.setUrl(server.url() + "api/");
        }
        server.on("echo", call -> echo(call));
        server.on("echoGet", call -> echo(call));
        server.on("echoPost", call -> echo(call));
        server.on("echoPut", call -> echo(call));
        server.on("echoDelete", call -> echo(call));
        server.on("payAes", call -> echo(call));
        // The AES negotiation requests go to this same server.
        RsaSupportManager.getInstance().setBaseUrl(server.url());
        // the AES gate the app opened at start (Mantis) settles first; then no session is known
        boolean[] settled = {false};
        RsaSupportManager.getInstance().applyAesSession(new RsaSupportService.AesSessionListener() {
            public void onSessionTimeout() { settled[0] = true; }
            public void onSessionSuccess(RsaSupportService.AesSession session) { settled[0] = true; }
            public void onSessionInprogress() { }
            public void onSessionFail() { settled[0] = true; }
        }, 20000);
        // The main looper is idled between sleeps so that any listener callback posted to it is
        // delivered.
        long end = System.currentTimeMillis() + 20000;
        while (!settled[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        RsaSupportManager.getInstance().clearNegoConfig();
    }

    /**
     * Echoes the HTTP method and the request body as the server decoded it, wrapped by
     * StandInServer.ok as a successful answer.
     */
    private static String echo(StandInServer.Call call) {
        JSONObject fields = new JSONObject();
        fields.put("Method", call.method);
        fields.put("Req", call.json());
        return StandInServer.ok(fields);
    }

    @After
    public void tearDown() {
        server.stop();
        RsaSupportManager.getInstance().clearNegoConfig();
    }

    /**
     * Every request here carries the same EchoReq fields; only the endpoint and the bean class the
     * answer is parsed into vary.
     */
    private Recorder run(Api api, Class beanClass) {
        EchoReq req = new EchoReq();
        req.setHusky(api);
        req.setBeanClass(beanClass);
        Recorder recorder = new Recorder();
        RequestExecutor.executeRequest(req.process(), recorder);
        waitUntil(recorder::ended);
        return recorder;
    }

    private static void sleep() {
        // Rethrows an interruption as an unchecked exception so the polling loops need no throws
        // clause.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void eachRequestTypeReachesTheServerAndItsParsedAnswerTheCallback() {
        String[][] cases = {{"echoGet", "GET"}, {"echoPost", "POST"}, {"echoPut", "PUT"}, {"echoDelete", "DELETE"},
                {"echoDotNet", "POST"}};
        // c[0] is passed as the assertion message so that a failure names the endpoint.
        for (String[] c : cases) {
            Api api = Api.valueOf(c[0]);
            Recorder recorder = run(api, JSONObjectResponse.class);
            assertEquals(c[0], List.of("ready", "doing", "post"), recorder.events);
            assertFalse(recorder.offMain);
            // The response's toString is the answer JSON, parsed again here to read what the
            // server echoed.
            JSONObject answer = JSON.parseObject(recorder.response.toString());
            assertEquals(c[1], answer.getString("Method"));
            assertEquals("北京/Beijing", answer.getJSONObject("Req").getString("city"));
            assertEquals(3, answer.getJSONObject("Req").getIntValue("days"));
            assertTrue(recorder.response.isValid());

            StandInServer.Call call = server.last(api.getName());
            // Only Java requests are keyed with ProcessConfig.apiKey; the .NET one reaches the
            // server with no key.
            assertEquals(api == Api.echoDotNet ? null : ProcessConfig.apiKey, call.key);
            assertNotNull(call.header("TraceId"));
        }
        // Java requests travel encrypted with the api key, randomId = TraceId; .NET ones in the form with the headers
        StandInServer.Call get = server.last("echoGet");
        assertEquals(get.header("TraceId"), get.query.get("randomId"));
        assertFalse(get.query.get("req").contains("Beijing"));
        StandInServer.Call dotNet = server.last("echo");
        assertEquals("1.2", dotNet.form.get("version"));
        assertEquals(dotNet.header("TraceId"), dotNet.json().getJSONObject("Header").getString("TraceId"));
    }

    @Test
    public void answerParsesIntoEachBeanKind() {
        EchoResp bean = (EchoResp) run(Api.echoPost, EchoResp.class).response;
        assertEquals("POST", bean.Method);
        assertEquals("0", bean.getErrorCode());
        assertTrue(bean.isValid());
        // IsError is read from the bean's own JSON form.
        assertEquals(false, JSON.parseObject(bean.toString()).getBoolean("IsError"));

        StringResponse text = (StringResponse) run(Api.echoGet, StringResponse.class).response;
        assertEquals("GET", JSON.parseObject(text.getContent()).getString("Method"));

        // Replacing the handler makes echoPut answer with an error code and message. The answer
        // still arrives through onTaskPost, but the response is invalid and carries the message.
        server.on("echoPut", call -> StandInServer.error("12", "no seat"));
        JSONObjectResponse refused = (JSONObjectResponse) run(Api.echoPut, JSONObjectResponse.class).response;
        assertFalse(refused.isValid());
        assertEquals("no seat", refused.getErrorMessage());
    }

    @Test
    public void failuresReachOnTaskErrorWithTheConvertedCode() {
        server.on("echoGet", call -> {
            // A 500 status is turned into ErrorCode.SERVER_ERROR and delivered through onTaskError
            // instead of onTaskPost.
            call.status = 500;
            return "{}";
        });
        Recorder serverError = run(Api.echoGet, JSONObjectResponse.class);
        assertEquals(List.of("ready", "doing", "error"), serverError.events);
        assertEquals(ErrorCode.SERVER_ERROR, serverError.error.getErrorCode());

        // a slower answer than the configured timeout (retried once) ends in onTaskTimeoutMessage
        server.on("echoPut", call -> {
            Thread.sleep(1500);
            return echo(call);
        });
        int timeout = TimeoutConfig.TIME_OUT;
        // 200 ms is far below the handler's 1500 ms delay. The saved value is restored in finally,
        // so a failing assertion does not leave the short timeout in place for later tests.
        NetConfig.setHttpConnectTimeout(200);
        try {
            assertEquals(List.of("ready", "doing", "timeout"), run(Api.echoPut, JSONObjectResponse.class).events);
        } finally {
            NetConfig.setHttpConnectTimeout(timeout);
        }

        // With nothing listening, the failure arrives as NET_ERROR_NO_CONNECTION, and still on the
        // main thread.
        server.stop();
        Recorder down = run(Api.echoPost, JSONObjectResponse.class);
        assertEquals("error", down.events.get(down.events.size() - 1));
        assertEquals(ErrorCode.NET_ERROR_NO_CONNECTION, down.error.getErrorCode());
        assertFalse(down.offMain);
        // Restarted so that tearDown stops a running server.
        server.start();
    }

    @Test
    public void requestCancelledOnPauseAndRetriedOnResumeAnswersOnce() {
        EchoReq req = new EchoReq();
        req.setHusky(Api.echoGet);
        req.setBeanClass(JSONObjectResponse.class);
        Recorder recorder = new Recorder();
        // executeRequest returns the ElongRequest handle, which is used to cancel and retry the
        // same request.
        ElongRequest request = RequestExecutor.executeRequest(req.process(), recorder);
        assertTrue(request.isProcess());
        // Cancelled right after submission, before any answer can be handled.
        request.cancel();
        assertFalse(request.isProcess());
        request.retry();
        waitUntil(recorder::ended);
        // Another 500 ms of idling gives any callback from the cancelled attempt time to arrive.
        // The event list must still show a single post and no cancel.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals(List.of("ready", "doing", "post"), recorder.events);
        assertFalse(request.isProcess());
    }

    @Test
    public void aesActionWaitsForTheSessionGoesWithItAndRenegotiatesOn799() {
        // Marks payAes as an action the server accepts only with an AES session.
        server.aesActions.add("payAes");
        // the gate Mantis.initMantis opens: requests wait while the session is negotiated
        RequestScheduler.getInstance().applyAesSession();
        Recorder first = run(Api.payAes, JSONObjectResponse.class);
        assertEquals("post", first.events.get(first.events.size() - 1));
        StandInServer.Call sent = server.last("payAes");
        // sessionkey names the session on the server, and the key stored there must be the one the
        // request was encrypted with.
        String sessionKey = sent.header("sessionkey");
        assertNotNull(sessionKey);
        assertEquals(server.sessions().get(sessionKey), sent.key);
        assertNotEquals(ProcessConfig.apiKey, sent.key);
        assertEquals("北京/Beijing", JSON.parseObject(first.response.toString()).getJSONObject("Req").getString("city"));

        // the server forgets the session: 799, a new negotiation, the request is resent and answered
        server.sessions().clear();
        server.clearReceived();
        // This time the server rejects the old session, and the request must still end with
        // exactly one post.
        Recorder second = run(Api.payAes, JSONObjectResponse.class);
        assertEquals("post", second.events.get(second.events.size() - 1));
        assertEquals(1, second.events.stream().filter("post"::equals).count());
        assertEquals("POST", JSON.parseObject(second.response.toString()).getString("Method"));
        List<String> actions = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for the renegotiated session to appear on the server before the
        // received calls are read.
        while (server.sessions().isEmpty() && System.currentTimeMillis() < end) {
            sleep();
        }
        for (StandInServer.Call call : server.received()) {
            // Each received call is labelled with its action, plus +session when it carried a
            // sessionkey header.
            actions.add(call.action + (call.header("sessionkey") != null ? "+session" : ""));
        }
        // The first call is the rejected one with the old session. The calls after it include a
        // negotiation and a payAes without a session header, in any order.
        assertEquals("payAes+session", actions.get(0));
        assertTrue(actions.contains("payAes"));
        assertTrue(actions.contains("negoAesSession"));
        assertEquals(1, server.sessions().size());
    }
}
