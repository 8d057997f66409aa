/*
 * STAND-IN for the analytics backends: the Savior event collector ("savior/upload", gzipped body), the A/B test
 * service ("abtest/all" answers the experiments of data file abt_config.json, "abtest/result" takes the version a
 * device got), the APM log collector ("applog") and the MVT event collector ("mtools/mvtEvents"). Each keeps what
 * it was sent, in the order received, so a test can read it back.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsActions {

    /** What the analytics actions of one server have received. */
    public static class Store {
        /** each Savior batch: {"logId":..,"logs":[{"data":{..},"trace_id":..,..},..]} */
        public final List<JSONObject> saviorBatches = new CopyOnWriteArrayList<>();
        /** each A/B report: {"deviceId":..,"expNo":..,"version":..} */
        public final List<JSONObject> abtResults = new CopyOnWriteArrayList<>();
        /** each APM batch: {"logId":..,"logType":..,"log":"[\"{..}\",..]",..} */
        public final List<JSONObject> apmBatches = new CopyOnWriteArrayList<>();
        /** each MVT event as posted */
        public final List<JSONObject> mvtEvents = new CopyOnWriteArrayList<>();
    }

    private static final Map<StandInServer, Store> STORES = new java.util.concurrent.ConcurrentHashMap<>();

    /** The store of the given server. */
    public static Store of(StandInServer server) {
        return STORES.computeIfAbsent(server, s -> new Store());
    }

    public static void register(StandInServer server) {
        Store store = of(server);
        server.on("savior/upload", call -> {
            JSONObject batch = call.json();
            if (batch.getJSONArray("logs") == null) {
                return StandInServer.error("1", "no logs");
            }
            store.saviorBatches.add(batch);
            return StandInServer.ok(null);
        });
        server.on("abtest/all", call -> {
            JSONObject req = call.json();
            if (req.getString("deviceId") == null) {
                return StandInServer.error("1", "no deviceId");
            }
            return StandInServer.ok(JSON.parseObject(StandInServer.data("abt_config.json")));
        });
        server.on("abtest/result", call -> {
            JSONObject req = call.json();
            if (req.getString("expNo") == null || req.getString("version") == null) {
                return StandInServer.error("1", "no expNo or version");
            }
            store.abtResults.add(req);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("code", 0);
            fields.put("msg", "ok");
            return StandInServer.ok(fields);
        });
        server.on("applog", call -> {
            JSONObject batch = call.json();
            if (batch.getString("log") == null) {
                return StandInServer.error("1", "no log");
            }
            store.apmBatches.add(batch);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("allowSave", true);
            return StandInServer.ok(fields);
        });
        server.on("mtools/mvtEvents", call -> {
            JSONObject body = JSON.parseObject(call.body);
            for (Object event : body.getJSONArray("events")) {
                store.mvtEvents.add((JSONObject) event);
            }
            return StandInServer.ok(null);
        });
    }
}
