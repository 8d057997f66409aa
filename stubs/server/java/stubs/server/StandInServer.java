/*
 * STAND-IN for the app's backend (the servers behind AppConstants.SERVER_URL*, the API enums and the AES
 * negotiation service). It is not that service: it runs in-process on a free loopback port for tests and the
 * start example, reads each request as the app builds it and answers with plain JSON from its data files
 * (stubs/server/data, on the test class path under server/) and from what the request carries.
 *
 * How a request is read:
 *  - action: the form field "action" (.NET form POST), else the path after the base URL ("user/login"); a handler
 *    registered as "login" also answers "user/login" (the full path is tried first, then shorter tails);
 *  - payload: the "req" field of the query string or the form body, or the whole body when it is gzipped (upload
 *    gzip mode); decrypted with the key the app encrypts with (the "sessionkey" header's AES session key, else the
 *    app's ProcessConfig.apiKey, else a key added with addKey); a plain JSON "req" (.NET) is taken as it is;
 *  - a "sessionkey" header the server does not know is answered with ErrorCode 799 (renegotiate).
 *
 * HOW ANOTHER AREA ADDS AN ACTION:
 *  1. write stubs/server/java/stubs/server/<Area>Actions.java (say at its top that it is a stand-in), with
 *         public static void register(StandInServer server) {
 *             server.on("actionName", call -> "{\"IsError\":false, ...}");   // call.json() = decrypted payload
 *         }
 *     An Action returns a String (sent as UTF-8 JSON) or a byte[] (sent as it is); it may set call.status and
 *     call.responseHeaders. Data files: StandInServer.data("file.json") reads stubs/server/data/file.json.
 *  2. add ONE line "<Area>Actions.register(this);" in the block marked AREA REGISTRATIONS below.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    /** One handler of an action: returns a String (UTF-8 JSON) or a byte[]. */
    public interface Action {
        Object answer(Call call) throws Exception;
    }

    /** One request as the server read it; kept in received(). */
    public static class Call {
        public String method;
        /** path after the leading "/", without the query */
        public String path;
        public String action;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        /** request headers, names in lower case */
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] bodyBytes = new byte[0];
        /** the body as text (after un-gzipping) */
        public String body = "";
        /** the decrypted (or plain) request JSON, or null */
        public String payload;
        /** the AES key the payload was decrypted with */
        public String key;
        /** what the server answered */
        public int status = 200;
        public final Map<String, String> responseHeaders = new LinkedHashMap<>();
        public Object answer;

        public JSONObject json() {
            return payload == null ? new JSONObject() : JSON.parseObject(payload);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String answerText() {
            return answer instanceof byte[] ? new String((byte[]) answer, StandardCharsets.UTF_8) : String.valueOf(answer);
        }
    }

    private final Map<String, Action> actions = new ConcurrentHashMap<>();
    private final List<Call> received = new CopyOnWriteArrayList<>();
    private final List<String> keys = new CopyOnWriteArrayList<>();
    /** AES sessions: session key -> AES key */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** action names whose requests must carry an AES session (handed out by the negotiation config) */
    public final java.util.Set<String> aesActions = ConcurrentHashMap.newKeySet();
    private Supplier<String> apiKey = StandInServer::appApiKey;
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer() {
        // ===== AREA REGISTRATIONS: one line per area, "<Area>Actions.register(this);" =====
        NetworkActions.register(this);
        LegacyActions.register(this);
        AnalyticsActions.register(this);
        CoreActions.register(this);
        PluginActions.register(this);
        PaymentActions.register(this);
        FlightActions.register(this);
        // ===== end of AREA REGISTRATIONS =====
    }

    /** Registers (or replaces) the handler of an action name or path. */
    public StandInServer on(String action, Action handler) {
        actions.put(action, handler);
        return this;
    }

    public StandInServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public List<Call> received() {
        return received;
    }

    /** The last request of this action, or null. */
    public Call last(String action) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (action.equals(received.get(i).action)) {
                return received.get(i);
            }
        }
        return null;
    }

    public void clearReceived() {
        received.clear();
    }

    /** Another key that request payloads may be encrypted with (e.g. a legacy "Key" field). */
    public void addKey(String key) {
        keys.add(key);
    }

    /** The API key (default: the app's ProcessConfig.apiKey, read at each request). */
    public void setApiKey(Supplier<String> apiKey) {
        this.apiKey = apiKey;
    }

    public Map<String, String> sessions() {
        return sessions;
    }

    /** Text of a data file in stubs/server/data. */
    public static String data(String name) {
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("server/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file server/" + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain error answer as the app reads it. */
    public static String error(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("IsError", true);
        o.put("ErrorCode", code);
        o.put("ErrorMessage", message);
        return o.toJSONString();
    }

    /** A plain success answer holding the given fields. */
    public static String ok(Map<String, ?> fields) {
        JSONObject o = new JSONObject(true);
        o.put("IsError", false);
        o.put("ErrorCode", "0");
        if (fields != null) {
            o.putAll(fields);
        }
        return o.toJSONString();
    }

    private static String appApiKey() {
        try {
            Class<?> c = Class.forName("com.velralio.framework.netmid.process.ProcessConfig");
            return (String) c.getField("apiKey").get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call();
        try {
            read(ex, call);
            received.add(call);
            String sessionKey = call.header("sessionkey");
            Action action = find(call);
            if (sessionKey != null && !sessions.containsKey(sessionKey)) {
                call.answer = error("799", "bad aes session");
            } else if (action == null) {
                call.status = 404;
                call.answer = error("404", "no action " + call.action);
            } else {
                call.answer = action.answer(call);
            }
        } catch (Exception e) {
            call.status = 500;
            call.answer = error("500", String.valueOf(e));
        }
        byte[] out = call.answer instanceof byte[] ? (byte[]) call.answer
                : String.valueOf(call.answer).getBytes(StandardCharsets.UTF_8);
        if (!(call.answer instanceof byte[])) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        for (Map.Entry<String, String> h : call.responseHeaders.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(call.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Action find(Call call) {
        if (call.action != null && actions.containsKey(call.action)) {
            return actions.get(call.action);
        }
        String p = call.path;
        while (true) {
            if (actions.containsKey(p)) {
                call.action = p;
                return actions.get(p);
            }
            int i = p.indexOf('/');
            if (i < 0) {
                return null;
            }
            p = p.substring(i + 1);
        }
    }

    private void read(HttpExchange ex, Call call) throws IOException {
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), call.query);
        byte[] body = readAll(ex.getRequestBody());
        boolean gzip = body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b;
        if (gzip) {
            body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        call.bodyBytes = body;
        call.body = new String(body, StandardCharsets.UTF_8);
        String type = call.header("content-type");
        if (!gzip && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(call.body, call.form);
        }
        call.action = call.form.get("action");
        String req = call.form.containsKey("req") ? call.form.get("req") : call.query.get("req");
        if (req == null && gzip) {
            req = call.body;
        }
        if (req != null) {
            call.payload = open(req, call);
        }
        if (call.action == null) {
            call.action = call.path;
        }
    }

    /** The request JSON: plain when it already is JSON, else decrypted with the first key that opens it. */
    private String open(String req, Call call) {
        String t = req.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            return req;
        }
        List<String> tryKeys = new ArrayList<>();
        String sessionKey = call.header("sessionkey");
        if (sessionKey != null && sessions.containsKey(sessionKey)) {
            tryKeys.add(sessions.get(sessionKey));
        }
        tryKeys.add(apiKey.get());
        tryKeys.addAll(keys);
        for (String key : tryKeys) {
            String plain = decrypt(req, key);
            if (plain != null && (plain.startsWith("{") || plain.startsWith("["))) {
                call.key = key;
                return plain;
            }
        }
        return null;
    }

    /** The app's request encryption (ProcessUtils.encryptByKey) undone: Base64, AES-128 with the MD5 of the key. */
    public static String decrypt(String text, String key) {
        if (key == null) {
            return null;
        }
        try {
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String name = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                into.put(name, value);
            }
        }
    }

    /** A success answer's one field (for ok), or a nested object of one field. */
    static Map<String, Object> fields(String name, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(name, value);
        return map;
    }

    /** All bytes of a stream (request bodies, data files, a child process's output). */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
