package com.velralio.countly;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.MvtConfigResp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Records show, click, info and keyed events. Each event gets its type ("et") and time ("ts");
 * once the configured number is pending, the batch is posted as JSON {"events":[...]} to the
 * server URL + "mvtEvents" and dropped on an HTTP 200 answer; otherwise it waits for the next
 * event. MVTTools calls these methods on its own thread, so the upload blocks only that thread.
 */
public class MVTUtils {

    public static final String ACTION_EVENTS = "mvtEvents";

    private static final MVTConfig sConfig = new MVTConfig();
    private static final List<Event> sPendingEvents = new ArrayList<Event>();

    public static MVTConfig getConfig() {
        return sConfig;
    }

    public static void setServerUrl(String url) {
        sConfig.setServerUrl(url);
    }

    public static void setEventSendSize(int size) {
        sConfig.setEventSendSize(size);
    }

    public static void recordShowEvent(Event event) {
        record("show", event);
    }

    public static void recordClickEvent(Event event) {
        record("click", event);
    }

    public static void recordInfoEvent(Event event) {
        record("info", event);
    }

    public static void recordEvent(String key, Event event) {
        record(key, event);
    }

    /**
     * The value of the first configured variable of experiment expId; null when there is none.
     */
    public static String getMvtValue(String expId) {
        List<MvtConfigResp.MvtConfigItem> items = getMvtVarList(expId);
        return items.isEmpty() ? null : items.get(0).mvtValue;
    }

    /**
     * The configured variables of experiment expId; empty when none is configured.
     */
    public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String expId) {
        List<MvtConfigResp.MvtConfigItem> result = new ArrayList<MvtConfigResp.MvtConfigItem>();
        MvtConfigResp resp = sConfig.getmMvtList();
        if (resp != null && resp.mvtConfig != null && expId != null) {
            for (MvtConfigResp.MvtConfigItem item : resp.mvtConfig) {
                if (expId.equals(item.expId)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    private static void record(String type, Event event) {
        if (event == null) {
            event = new Event();
        }
        event.put("et", type);
        event.put("ts", String.valueOf(System.currentTimeMillis()));
        List<Event> batch = null;
        synchronized (sPendingEvents) {
            sPendingEvents.add(event);
            if (sPendingEvents.size() >= sConfig.getEventSendSize()) {
                batch = new ArrayList<Event>(sPendingEvents);
            }
        }
        if (batch != null && upload(batch)) {
            synchronized (sPendingEvents) {
                sPendingEvents.removeAll(batch);
            }
        }
    }

    private static boolean upload(List<Event> batch) {
        String serverUrl = sConfig.getServerUrl();
        if (serverUrl == null) {
            serverUrl = AppConstants.SERVER_URL_MTOOLS;
        }
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("events", batch);
            byte[] data = body.toJSONString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(serverUrl + ACTION_EVENTS).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = conn.getOutputStream();
            os.write(data);
            os.close();
            int code = conn.getResponseCode();
            InputStream is = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            if (is != null) {
                is.close();
            }
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
