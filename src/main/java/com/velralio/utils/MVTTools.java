/*
 * Collects tracking context and sends analytics events. The if, of and ch values live in static
 * fields with defaults. Their setters mirror them into the "mvt_tool" preferences, and the getters
 * read them back from there only when a field is empty. Each record method builds an event on the
 * caller's thread, stamps it with the current if, of and ch plus the channel id, and posts it to a
 * single background thread whose handler passes it to MVTUtils. The class also reads experiment
 * values, reporting each experiment variable once per process, and adds the tracking values to
 * URLs.
 */
package com.velralio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.Globals;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.constants.IConfig;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.countly.net.MvtConfigResp;
import com.velralio.entity.Mvt2;
import com.velralio.packer.helper.PackerNg;

import java.util.ArrayList;
import java.util.List;

public class MVTTools {
    public static final String OF_DEFAULT = "20000";

    public static final String IF_DEFAULT = "10000";

    public static final String CH_DEFAULT = "home";

    public static String OF = OF_DEFAULT;

    public static String IF = IF_DEFAULT;

    public static String CH = CH_DEFAULT;

    /**
     * Read once when the class loads and never refreshed afterwards.
     */
    public static String CHID = getChid();

    /**
     * The four message codes choose which MVTUtils method the handler calls.
     */
    private static final int MSG_SHOW = 0;

    private static final int MSG_CLICK = 1;

    private static final int MSG_INFO = 2;

    private static final int MSG_KEY = 3;

    public static boolean shownotify = false;

    private static String hotelListLastIf = IF_DEFAULT;
    /**
     * Holds the "expId-varId" pairs already reported by getMvtExpVarValue. It lives only in
     * memory, so reporting starts over in a new process.
     */
    private static List<String> expvid = new ArrayList<String>();

    public static HandlerThread thread = new HandlerThread("MVTTOOLS");

    static {
        // Static initializers run in textual order, so the thread is started here before the
        // handler below asks it for its looper.
        thread.start();
    }

    public static Handler handler = new Handler(thread.getLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every message carries an Event in obj. This runs on the MVTTOOLS thread, one message
            // at a time, in posting order.
            final Event event = (Event)msg.obj;
            switch (msg.what) {
            case MSG_SHOW:
                MVTUtils.recordShowEvent(event);
                break;
            case MSG_CLICK:
                MVTUtils.recordClickEvent(event);
                break;
            case MSG_INFO:
                MVTUtils.recordInfoEvent(event);
                break;
            case MSG_KEY:
                // For key events the name travels inside the event under "key" and is taken out
                // before recording, so it is not reported as a field.
                String key = event.getString("key");
                event.remove("key");
                MVTUtils.recordEvent(key, event);
                break;
            default:
                break;
            }
            return true;
        }
    });

    // 记录酒店列表页进酒店详情页 的IF，以便返回是再传递上
    public static void setHotelListLastIf(String last_if) {
        // Empty input falls back to the default, so the field is empty only after
        // clearHotelListLastIf has set it to null.
        if (TextUtils.isEmpty(last_if)){
            hotelListLastIf = IF_DEFAULT;
        }else{
            hotelListLastIf = last_if;
        }
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .putString("HotelListLastIf", hotelListLastIf).apply();
    }

    public static String getHotelListLastIf() {
        // After clearHotelListLastIf the field is null and the stored key is gone, so this reload
        // returns IF_DEFAULT unless the setter runs first.
        if (TextUtils.isEmpty(hotelListLastIf)) {
            hotelListLastIf = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("HotelListLastIf", IF_DEFAULT);
        }
        return hotelListLastIf;
    }

    public static void clearHotelListLastIf() {
        hotelListLastIf = null;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().remove("HotelListLastIf")
                .apply();
    }

    public static void setOF(String of) {
        if (TextUtils.isEmpty(of)){
            OF = OF_DEFAULT;
        }else{
            OF = of;
        }
        SaviorRecorder.recordOF();
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().putString("OF", OF)
                .apply();
    }

    public static String getOF() {
        // OF, IF and CH are public, so an empty value can be set from outside; the stored value,
        // or else the default, then replaces it.
        if (TextUtils.isEmpty(OF)) {
            OF = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                    .getString("OF", OF_DEFAULT);
        }
        return OF;
    }

    public static void setIF(String if1) {
        if (TextUtils.isEmpty(if1)){
            IF = IF_DEFAULT;
        }else{
            IF = if1;
        }
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().putString("IF", IF)
                .apply();
    }

    public static String getIF() {
        if (TextUtils.isEmpty(IF)) {
            IF = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                    .getString("IF", IF_DEFAULT);
        }
        return IF;
    }

    public static void setCH(String ch) {
        if (TextUtils.isEmpty(ch)){
            CH = CH_DEFAULT;
        }else{
            CH = ch;
        }
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().putString("CH", CH)
                .apply();
    }

    public static String getCH() {
        if (TextUtils.isEmpty(CH)) {
            CH = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                    .getString("CH", CH_DEFAULT);
        }
        return CH;
    }

    /**
     * 功能描述： 记录显示事件
     * 
     * @param pt
     *            上报页面ID或则名称(如果页面仅有一个弹出层浮动层不需要)
     */
    public static void recordShowEvent(String pt) {
        final Event event = new Event();
        // The event is posted rather than recorded directly, so the caller does not wait for
        // MVTUtils. The tracking values in effect at this moment are the ones reported.
        event.put("pt", pt);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_SHOW;
        handler.sendMessage(msg);
    }

    /**
     * 功能描述： 记录点击事件
     * 
     * @param pt
     *            上报页面ID或则名称(如果页面仅有一个弹出层浮动层不需要)
     * @param cspot
     *            上报点击标识
     */
    public static void recordClickEvent(String pt, String cspot) {
        final Event event = new Event();
        event.put("pt", pt);
        event.put("cspot", cspot);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_CLICK;
        handler.sendMessage(msg);
    }

    /**
     * 功能描述： 记录点击事件
     * 
     * @param pt
     *            上报页面ID或则名称(如果页面仅有一个弹出层浮动层不需要)
     * @param cspot
     *            上报点击标识
     */
    public static void recordClickEvent(String pt, String cspot, String extKey, String extJSONInfo) {
        final Event event = new Event();
        event.put("pt", pt);
        event.put("cspot", cspot);
        event.put(extKey, extJSONInfo);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_CLICK;
        handler.sendMessage(msg);
    }

    /**
     * 功能描述： 记录自定义信息上报
     * 
     * @param pt
     *            上报页面ID或则名称(如果页面仅有一个弹出层浮动层不需要)
     * @param tri
     *            上报点击标识
     * @param event
     *            InfoEvent格式，ext字段支持JSON对象。
     */
    public static void recordInfoEvent(String pt, String tri, InfoEvent event) {
        // A passed-in event is filled in place, so the caller's object gains pt, tri and the
        // tracking fields.
        if (event == null) {
            event = new InfoEvent();
        }
        event.put("pt", pt);
        event.put("tri", tri);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    /**
     * 功能描述： 记录自定义信息上报
     * 
     * @param pt
     *            上报页面ID或则名称(如果页面仅有一个弹出层浮动层不需要)
     * @param tri
     *            上报点击标识
     * @param extJSONInfo
     *            JSON格式上报信息
     */
    public static void recordInfoEvent(String pt, String tri, String extJSONInfo) {
        final InfoEvent event = new InfoEvent();
        event.put("pt", pt);
        event.put("tri", tri);
        event.put("ext", extJSONInfo);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    public static void recordKeyEvent(String key, Event event) {
        // A null event is replaced by a fresh one, so only the key and the tracking fields are
        // sent.
        if (event == null) {
            event = new Event();
        }
        event.put("key", key);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_KEY;
        handler.sendMessage(msg);
    }

    public static final String getMvtInfo() {
        String jsonString = "";
        // Returns an empty string when no experiment list is loaded; otherwise it returns the
        // list's mvtConfig serialized as JSON text.
        if (MVTUtils.getConfig().getmMvtList() != null) {
            jsonString = JSON.toJSON(MVTUtils.getConfig().getmMvtList().mvtConfig)
                    .toString();

        }
        return jsonString;
    }

    @Deprecated
    public static String getMvtValue(String expId) {
        return MVTUtils.getMvtValue(expId);
    }

    public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String expId) {
		return MVTUtils.getMvtVarList(expId);
	}

    public static String getMvtExpVarValue(String expId, String varId, String defaultValue) {
        List<MvtConfigResp.MvtConfigItem> varlist = getMvtVarList(expId);
        String value = defaultValue;
        boolean showtest = false;
        // Every item is scanned, and each match with a non-empty value overwrites value, so among
        // duplicates the last match wins. With no match, defaultValue is returned and nothing is
        // reported.
        if (varlist != null && varlist.size()>0) {
        	for (MvtConfigResp.MvtConfigItem item : varlist) {
                if (item.varId.equals(varId) && !Utils.isEmptyString(item.mvtValue)){
                    value = item.mvtValue;
                    showtest = true;
                }
            }
        }
        // 每个实验变量只上报一次
        if (showtest && !expvid.contains(expId+"-"+varId)){
            InfoEvent event = new InfoEvent();
            Mvt2 mvt2 = new Mvt2(expId,varId,value);
            event.put("mvt2",mvt2);
            MVTTools.recordKeyEvent("mvttest",event);
            expvid.add(expId+"-"+varId);
        }
        return value;
    }

    public static final String getChid() {
        String result = "";
        try {
            // Any exception from the channel lookup is printed, and an empty string is returned.
            result = PackerNg.getChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends if, of, ch and chid when they are missing. A null, empty or literal "null" url is
     * returned unchanged. A value counts as present when its name follows "?" or "&". For example,
     * "a.html" becomes "a.html?&if=10000&of=20000&ch=home&chid=" followed by CHID.
     */
    public static String checkUrl(String url, String IF, String OF, String CH) {
        // The IF, OF and CH parameters shadow the static fields of the same names, so the values
        // passed in are the ones appended, while chid always comes from the static CHID.
        if (!TextUtils.isEmpty(url)) {
            if ("null".equals(url)){
                return url;
            }
            // matches tests the whole string, hence the ".*" on both sides. A name counts only
            // when it directly follows "?" or "&", so "xif=" does not count.
            if (!url.matches(".*[?&]if=.*")) {
                if (url.contains("?")){
                    // After the first append the URL contains "?", so every later parameter is
                    // joined with "&".
                    url = url + "&if=" + IF;
                }else{
                    url = url + "?&if=" + IF;
                }
            }
            if (!url.matches(".*[?&]of=.*")) {
                if (url.contains("?")){
                    url = url + "&of=" + OF;
                }else{
                    url = url + "?&of=" + OF;
                }
            }
            if (!url.matches(".*[?&]ch=.*")) {
                if (url.contains("?")){
                    url = url + "&ch=" + CH;
                }else{
                    url = url + "?&ch=" + CH;
                }
            }
            if (!url.matches(".*[?&]chid=.*")) {
                if (url.contains("?")){
                    url = url + "&chid=" + CHID;
                }else{
                    url = url + "?&chid=" + CHID;
                }
            }
        }
        return url;
    }

    public static void setEventSendSize(int size) {
        // The size is passed on only when IConfig.DEBUG_ON is set; otherwise the call does
        // nothing.
        if (IConfig.DEBUG_ON)
        MVTUtils.setEventSendSize(size);
    }

    public static void setServerUrl(String url) {
        // The URL is set only in debug builds. "mtools/" is appended directly, so "base/" becomes
        // "base/mtools/".
        if (IConfig.DEBUG_ON)
        MVTUtils.setServerUrl(url + "mtools/");
    }
    public static String getIFCodeFromUrl(String url){
        if (url!=null){
            // The URL must split into exactly two parts on "?"; no "?", or more than one, gives
            // "". For example, "page?a=1&if=123" returns "123". A parameter "if=" with no value,
            // or with a second "=", is skipped and the search continues.
            String[] pieces = url.split("\\?");
            if (pieces!=null&&pieces.length==2){
                String[] params = pieces[1].split("&");
                for (String param : params) {
                    if (param.startsWith("if=")) {
                        String[] kv = param.split("=");
                        if (kv.length == 2) {
                            return kv[1];
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Follows the same pattern as hotelListLastIf, stored under "ifOfGuessYouLike". Empty input
     * becomes IF_DEFAULT, and the getter reloads only after clearGuessYouLikeLastIf has set the
     * field to null.
     */
    private static String ifOfGuessYouLike = IF_DEFAULT;
    // 记录猜你喜欢的IF
    public static void setGuessYouLikeLastIf(String last_if) {
        if (TextUtils.isEmpty(last_if)){
            ifOfGuessYouLike = IF_DEFAULT;
        }else{
            ifOfGuessYouLike = last_if;
        }
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .putString("ifOfGuessYouLike", ifOfGuessYouLike).apply();
    }

    public static String getGuessYouLikeLastIf() {
        if (TextUtils.isEmpty(ifOfGuessYouLike)) {
            ifOfGuessYouLike = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("ifOfGuessYouLike", IF_DEFAULT);
        }
        return ifOfGuessYouLike;
    }

    public static void clearGuessYouLikeLastIf() {
        ifOfGuessYouLike = null;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit().remove("ifOfGuessYouLike")
                .apply();
    }

}
