/*
 * Turns app activity into tracking events. Each method fills a Properties or ManualProperties
 * object, wraps it in a matching data object and event, and hands the event to the
 * SaviorEventManager singleton for the current context. Click and load events take element details
 * from the shared Data fields, and the automatic click path also mirrors them into
 * SaviorConfigToolData. A "last_startup" preference ties the methods together: recordStartUp only
 * records when it is false and then sets it, while click, load and mvt recording clear it.
 */
package com.velralio.android.tracelessdot;

import android.view.View;

import com.velralio.android.tracelessdot.db.SaviorEventManager;
import com.velralio.android.tracelessdot.entity.data.BackgroundData;
import com.velralio.android.tracelessdot.entity.data.ClickData;
import com.velralio.android.tracelessdot.entity.data.CloseData;
import com.velralio.android.tracelessdot.entity.data.ForegroundData;
import com.velralio.android.tracelessdot.entity.data.LoadData;
import com.velralio.android.tracelessdot.entity.data.MvtData;
import com.velralio.android.tracelessdot.entity.data.RecordIFData;
import com.velralio.android.tracelessdot.entity.data.RecordOFData;
import com.velralio.android.tracelessdot.entity.data.StartupData;
import com.velralio.android.tracelessdot.entity.event.BackgroundEvent;
import com.velralio.android.tracelessdot.entity.event.ClickEvent;
import com.velralio.android.tracelessdot.entity.event.CloseEvent;
import com.velralio.android.tracelessdot.entity.event.ForegroundEvent;
import com.velralio.android.tracelessdot.entity.event.LoadEvent;
import com.velralio.android.tracelessdot.entity.event.MvtEvent;
import com.velralio.android.tracelessdot.entity.event.RecordIFEvent;
import com.velralio.android.tracelessdot.entity.event.RecordOFEvent;
import com.velralio.android.tracelessdot.entity.event.StartupEvent;
import com.velralio.android.tracelessdot.entity.properties.ManualProperties;
import com.velralio.android.tracelessdot.entity.properties.Properties;
import com.velralio.android.tracelessdot.newagent.Data;
import com.velralio.android.tracelessdot.newagent.ViewUtils;
import com.velralio.android.tracelessdot.utils.Blacklist;
import com.velralio.android.tracelessdot.utils.SaviorLog;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;
import com.velralio.android.tracelessdot.utils.StackTraceUtils;

public class SaviorRecorder {

    /**
     * 记录按钮事件
     */
    public static void recordClick(String indentifier) {
        recordClick(indentifier, "", null);

    }

    /**
     * 记录Item事件
     *
     * @param indentifier_container
     * @param listIndex
     */
    public static void recordClick(String indentifier, String indentifier_container, String listIndex) {
        // A match on either the element or its container drops the click before anything is
        // written, including the "last_startup" reset.
        if (Blacklist.inBlacklist(indentifier)) {
            return;
        }

        if (Blacklist.inBlacklist(indentifier_container)) {
            return;
        }
        // listIndex gives the item position for list clicks and is null when called through the
        // single-argument overload.
        Properties properties = new Properties(listIndex);
        // Each chained assignment stores the Data value in the event properties and in
        // SaviorConfigToolData at once, and the controller is taken from Data.page.
        SaviorConfigToolData.identifierID = properties.identifierID = Data.identifierID;
        SaviorConfigToolData.elementName = properties.elementName = Data.elementName;
        SaviorConfigToolData.elementType = properties.elementType = Data.elementType;
        SaviorConfigToolData.currentController = Data.page;
        ClickData clickData = new ClickData(properties);
        ClickEvent event = new ClickEvent(clickData, indentifier, indentifier_container);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
        Data.rf = properties.currentController;
        // Clearing the flag means the next recordStartUp call will log a startup again.
        SharedPreferencesUtils.putBoolean(Savior.getContext(), "last_startup", false);
    }


    /**
     * 记录加载事件
     */
    public static void recordLoad(String indentifier) {
        Properties properties = new Properties();
        LoadData loadData = new LoadData(properties);
        LoadEvent event = new LoadEvent(loadData, indentifier);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);

        // As in recordClick, Data.rf takes the controller captured by these properties, and the
        // startup flag is then cleared.
        Data.rf = properties.currentController;
        SharedPreferencesUtils.putBoolean(Savior.getContext(), "last_startup", false);
    }

    /**
     * 记录启动事件
     */
    public static void recordStartUp() {
        // Example: the first start finds the flag false, records a startup and sets it to true. If
        // the app is reopened with no click in between, the flag is still true and no second
        // startup is recorded. After one click the flag is false, so the next start records again.
        boolean lastStartupResult = SharedPreferencesUtils.getBoolean(Savior.getContext(), "last_startup");
        //如果上次记录的不是启动事件，则记录启动事件
        if (!lastStartupResult) {
            //记录app启动事件
            ManualProperties manualProperties = new ManualProperties();
            // identifierID is accessed as a static field of ManualProperties, so this assignment
            // changes the value seen by every instance; it is set before StartupData is built.
            ManualProperties.identifierID = ViewUtils.getViewKey("startup_android");
            StartupData startupData = new StartupData(manualProperties);
            StartupEvent startupEvent = new StartupEvent(startupData);
            SaviorEventManager.getInstance(Savior.getContext()).recordEvent(startupEvent);
            SharedPreferencesUtils.putBoolean(Savior.getContext(), "last_startup", true);
        }

    }

    /**
     * 记录后台事件
     */
    public static void recordBackground() {
        ManualProperties manualProperties = new ManualProperties();
        // Same fixed-key pattern as startup, with a key passed through ViewUtils.getViewKey; the
        // foreground, close, recordof and recordif methods differ only in key and event type.
        ManualProperties.identifierID = ViewUtils.getViewKey("background_android");
        BackgroundData data = new BackgroundData(manualProperties);
        BackgroundEvent event = new BackgroundEvent(data);
        // Unlike click and load, this leaves "last_startup" alone, so a trip to the background
        // does not make the next start count as a startup.
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
    }

    /**
     * 记录前台事件
     */
    public static void recordForeground() {
        ManualProperties manualProperties = new ManualProperties();
        ManualProperties.identifierID = ViewUtils.getViewKey("foreground_android");
        ForegroundData data = new ForegroundData(manualProperties);
        ForegroundEvent event = new ForegroundEvent(data);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
    }

    /**
     * 记录关闭事件
     */
    public static void recordClose() {
        ManualProperties manualProperties = new ManualProperties();
        ManualProperties.identifierID = ViewUtils.getViewKey("close_android");
        CloseData data = new CloseData(manualProperties);
        CloseEvent event = new CloseEvent(data);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
    }

    /**
     * 记录操作之外的事件
     */
    public static void recordOF() {
        ManualProperties manualProperties = new ManualProperties();
        ManualProperties.identifierID = ViewUtils.getViewKey("recordof_android");
        RecordOFData data = new RecordOFData(manualProperties);
        RecordOFEvent event = new RecordOFEvent(data);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
    }

    /**
     * 记录操作之内的事件
     */
    public static void recordIF() {
        ManualProperties manualProperties = new ManualProperties();
        ManualProperties.identifierID = ViewUtils.getViewKey("recordif_android");
        RecordIFData data = new RecordIFData(manualProperties);
        RecordIFEvent event = new RecordIFEvent(data);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
    }


    /**
     * 记录操作之内的事件
     */
    public static void recordIF(String url) {
        // Builds the event from full Properties, with an empty first argument and the URL, rather
        // than from ManualProperties.
        Properties properties = new Properties("", url);
        // Properties.identifierID is static, so this also replaces the identifier that recordClick
        // last wrote through an instance.
        Properties.identifierID = ViewUtils.getViewKey("recordif_android");
        RecordIFData data = new RecordIFData(properties);
        RecordIFEvent event = new RecordIFEvent(data);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(event);
    }

    /**
     * 记录savior mvt事件
     */
    public static void recordSaviorMvt(String expId, String varid, String mvtvalue) {
        ManualProperties manualProperties = new ManualProperties();
        // The experiment id, variant id and value go straight into MvtData alongside a default
        // ManualProperties.
        MvtData mvtData = new MvtData(expId, varid, mvtvalue, manualProperties);

        MvtEvent mvtEvent = new MvtEvent(mvtData);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(mvtEvent);

        // Resets the startup flag as a click does, so an mvt event counts as activity between
        // starts.
        SharedPreferencesUtils.putBoolean(Savior.getContext(), "last_startup", false);

    }

    /**
     * 手动记录点击事件
     */
    public static void recordManualClick(String identifierID) {
        // Unlike the automatic click, there is no blacklist check, no copy from Data and no
        // startup-flag reset; the identifier is used exactly as given.
        ManualProperties manualProperties = new ManualProperties();
        ClickData clickData = new ClickData(manualProperties);
        ClickEvent clickEvent = new ClickEvent(clickData, identifierID);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(clickEvent);
    }

    /**
     * 记录点击控件的事件
     *
     * @param biz
     * @param view
     */
    public static void recordManualClick(String biz, View view) {

        // The control id is derived from the view, the biz label and the current page, then turned
        // into the event key by getViewKey.
        String controlId = ViewUtils.getSaveId(view, biz, Data.page);
        String identifierID = ViewUtils.getViewKey(controlId);
        SaviorLog.log(identifierID);
        ManualProperties manualProperties = new ManualProperties();
        // Element details are read from the shared Data fields; unlike recordClick, they are not
        // copied into SaviorConfigToolData and the startup flag is left alone.
        manualProperties.identifierID = Data.identifierID;
        manualProperties.elementName = Data.elementName;
        manualProperties.elementType = Data.elementType;
        ClickData clickData = new ClickData(manualProperties);
        ClickEvent clickEvent = new ClickEvent(clickData, identifierID);
        SaviorEventManager.getInstance(Savior.getContext()).recordEvent(clickEvent);
    }

    public static void recordManualLoad() {
        // The identifier comes from the caller's business stack trace; when it is null or empty,
        // only a log line is written and no event is recorded.
        String identifierID = StackTraceUtils.getBizStackTrace();
        if (identifierID == null || "".equals(identifierID)) {
            SaviorLog.log("获取栈信息错误，埋点失败");
        } else {
            SaviorLog.log(identifierID);
            ManualProperties manualProperties = new ManualProperties();
            LoadData loadData = new LoadData(manualProperties);
            LoadEvent loadEvent = new LoadEvent(loadData, identifierID);
            SaviorEventManager.getInstance(Savior.getContext()).recordEvent(loadEvent);
        }
    }
}
