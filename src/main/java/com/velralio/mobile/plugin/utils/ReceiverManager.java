/*
 * Relays broadcasts from the host to receivers declared inside loaded plugins. A single host
 * receiver is registered on the platform context with an IntentFilter that holds the actions
 * declared by plugin receivers. registerReceiver builds that filter from all plugins, while
 * registerPluginReceiver adds one plugin's actions and registers again. sendReceive walks every
 * plugin, and for each receiver whose filter lists the intent's action it loads the receiver class
 * through the plugin's class loader, creates a fresh instance and invokes its onReceive by
 * reflection. The singleton keeps the receiver and filter between calls.
 */
package com.velralio.mobile.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import com.velralio.mobile.plugin.model.EPluginItem;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ReceiverManager {

    /**
     * Taken from the platform when the singleton is first created, so the platform must already
     * hold its context by then.
     */
    private Context mContext;
    private HostReceiver hostReceiver;
    private IntentFilter filter;
    private static ReceiverManager instance = null;

    private ReceiverManager() {
        mContext = EPluginLoadPlatform.getInstance().getContext();
    }

    public static ReceiverManager getInstance() {
        if (instance == null) {
            instance = new ReceiverManager();
        }
        return instance;
    }

    /**
     * Android throws IllegalArgumentException if the stored receiver is not currently registered,
     * so call this only after one of the register methods.
     */
    public void unRegisterReceiver() {
        mContext.unregisterReceiver(hostReceiver);
    }

    /**
     * Each call replaces the stored receiver and filter, so a later unRegisterReceiver acts only
     * on this newest receiver.
     */
    public void registerReceiver() {
        hostReceiver = new HostReceiver();
        filter = new IntentFilter();
        addActions(filter);
        mContext.registerReceiver(hostReceiver, filter);
    }

    /**
     * The receiver and filter are created here when missing, so this also works without
     * registerReceiver. Actions accumulate in the shared filter across calls.
     */
    public void registerPluginReceiver(EPluginItem plugin) {
        if (hostReceiver == null) {
            hostReceiver = new HostReceiver();
        }
        if (filter == null) {
            filter = new IntentFilter();
        }
        if (plugin == null) {
            return;
        }
        List<ResolveInfo> list = plugin.getReceivers();
        if (list == null) {
            return;
        }
        for (ResolveInfo info : list) {
            if (info.filter != null) {
                int number = info.filter.countActions();
                for (int i = 0; i < number; i++) {
                    filter.addAction(info.filter.getAction(i));
                }
            }

        }
        // To register again with the enlarged filter, the old registration must be removed first.
        // On the first call nothing is registered yet, so the exception is printed and finally
        // still registers.
        try {
            mContext.unregisterReceiver(hostReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mContext.registerReceiver(hostReceiver, filter);
        }
    }

    private void addActions(IntentFilter filter) {
        Map<String, EPluginLoadPlatform.EPluginPlatformWorker> plugins = EPluginLoadPlatform
            .getInstance().getPlugins();
        for (String targetPackage : plugins.keySet()) {
            EPluginItem plugin = plugins.get(targetPackage).getPluginItem();
            List<ResolveInfo> list = plugin.getReceivers();
            if (list == null) {
                continue;
            }
            for (ResolveInfo info : list) {
                if (info.filter != null) {
                    int number = info.filter.countActions();
                    for (int i = 0; i < number; i++) {
                        filter.addAction(info.filter.getAction(i));
                    }
                }

            }
        }
    }

    public void sendReceive(Context context, Intent intent) {
        Map<String, EPluginLoadPlatform.EPluginPlatformWorker> plugins = EPluginLoadPlatform
            .getInstance().getPlugins();
        for (String targetPackage : plugins.keySet()) {
            EPluginItem plugin = plugins.get(targetPackage).getPluginItem();
            traverseReceivers(context, intent, plugin, targetPackage);
        }

    }

    /**
     * An error from one receiver is printed and the loop moves on, so one failing receiver does
     * not block the others.
     */
    public void traverseReceivers(Context context, Intent intent,
                                  EPluginItem plugin, String targetPackage) {
        List<ResolveInfo> list = plugin.getReceivers();
        if (list == null) {
            return;
        }
        for (ResolveInfo info : list) {
            try {
                getActions(context, info, intent, plugin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a non-null filter and a non-null intent action; otherwise a NullPointerException is
     * thrown, which traverseReceivers catches. Each filter entry equal to the action triggers one
     * delivery.
     */
    public void getActions(Context context, ResolveInfo info, Intent intent,
                           EPluginItem plugin) throws Exception {
        int number = info.filter.countActions();
        for (int i = 0; i < number; i++) {

            if (intent.getAction().equals(info.filter.getAction(i))) {
                sendReceiver(context, info, intent, plugin);
            }
        }
    }

    /**
     * Loads and initializes the class through the plugin's class loader, and the class needs a
     * public no-argument constructor. Every public method named onReceive is invoked with two
     * arguments: the plugin's application when it exists, otherwise the caller's context, and then
     * the intent.
     */
    public void sendReceiver(Context context, ResolveInfo info, Intent intent,
                             EPluginItem plugin) throws Exception {
        ClassLoader classLoader = plugin.getClassLoader();
        Class<?> ma = Class.forName(info.activityInfo.name, true, classLoader);
        Object object = ma.newInstance();
        Method[] methods = ma.getMethods();
        for (Method method : methods) {
            if ("onReceive".equals(method.getName())) {
                if (plugin.getApplication() != null) {
                    method.invoke(object, plugin.getApplication(), intent);
                } else {
                    method.invoke(object, context, intent);
                }
            }
        }
    }
}
