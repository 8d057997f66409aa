package com.velralio.communication;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dp.android.elong.Globals;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.communication.entity.ABTestEntity;
import com.velralio.communication.entity.Params;
import com.velralio.communication.exception.COMM_Exception;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件路由表: the pages (activities) of each plugin known to the cloud manager, read from the plugin's
 * apk in its work directory. An intent carrying the route extras is resolved to the page's class; a
 * page's activity meta-data give the types of its parameters.
 */
public class Route {
	private static final String ROUTE_INTENT_KEY = "___ROUTE_INTENT_KEY___";
	private static final String TO_PACKAGE_KEY = "______TO_PACKAGE_KEY______";
	private static final String TO_PAGE_KEY = "______TO_PAGE_KEY______";
	/** connect: the intent was routed to a plugin page */
	private static final int ROUTED = 1;
	/** connect: the intent asks for no route */
	private static final int NO_ROUTE = 2;

	private static final Map<String, PluginInfo> plugins = new ConcurrentHashMap<String, PluginInfo>();
	/** package -> page name (simple and full class name) -> activity */
	private static final Map<String, Map<String, ActivityInfo>> pages = new ConcurrentHashMap<String, Map<String, ActivityInfo>>();
	private static volatile boolean init = false;
	/** the intent the last connect routed */
	private static Intent current;

	public static void init(List<PluginInfo> pluginInfos) {
		if (pluginInfos != null) {
			for (PluginInfo info : pluginInfos) {
				setPlugin(info);
			}
		}
		init = true;
	}

	/** Registers a plugin, or replaces its entry; its pages are read again on next use. */
	public static void setPlugin(PluginInfo plugin) {
		if (plugin == null || plugin.getName() == null) {
			return;
		}
		plugins.put(plugin.getName(), plugin);
		pages.remove(plugin.getName());
	}

	public static boolean isInit() {
		return init;
	}

	/**
	 * Resolves the route extras of the intent to the plugin page's class: NO_ROUTE (2) when the intent
	 * asks for no route, ROUTED (1) when it was routed.
	 */
	public static int connect(Intent intent) throws COMM_Exception {
		if (intent == null || !intent.hasExtra(ROUTE_INTENT_KEY)) {
			return NO_ROUTE;
		}
		String pkg = intent.getStringExtra(TO_PACKAGE_KEY);
		String page = intent.getStringExtra(TO_PAGE_KEY);
		ActivityInfo activity = findPage(pkg, page);
		if (activity == null) {
			throw new COMM_Exception("no page " + page + " in " + pkg);
		}
		intent.setComponent(new ComponentName(pkg, activity.name));
		current = intent;
		return ROUTED;
	}

	/** A disabled plugin may not be opened. */
	public static void authConnect(Intent intent) throws COMM_Exception {
		String pkg = intent.getStringExtra(TO_PACKAGE_KEY);
		PluginInfo plugin = pkg != null ? plugins.get(pkg) : null;
		if (plugin != null && plugin.getDisable()) {
			throw new COMM_Exception("plugin " + pkg + " is disabled");
		}
	}

	/** Opens the page an A/B test (ABTest) puts in place of the routed page, when the plugin has it. */
	public static void chooseABTestPage() {
		Intent intent = current;
		if (intent == null) {
			return;
		}
		String pkg = intent.getStringExtra(TO_PACKAGE_KEY);
		String page = intent.getStringExtra(TO_PAGE_KEY);
		for (ABTestEntity entity : ABTest.list) {
			if (TextUtils.equals(entity.packageName, pkg) && TextUtils.equals(entity.page, page)) {
				ActivityInfo activity = findPage(pkg, entity.key);
				if (activity != null) {
					intent.setComponent(new ComponentName(pkg, activity.name));
				}
				return;
			}
		}
	}

	/** The routed page's name becomes the intent's action. */
	public static void setActionName(Intent intent) throws COMM_Exception {
		String page = intent.getStringExtra(TO_PAGE_KEY);
		if (TextUtils.isEmpty(page)) {
			throw new COMM_Exception("no page to name");
		}
		intent.setAction(page);
	}

	public static boolean isHasThisPage(String packageName, String page) {
		return findPage(packageName, page) != null;
	}

	/** The declared type of a page parameter, or null when the page declares none for the key. */
	public static Params.Type getParamType(String packageName, String page, String key) {
		ActivityInfo activity = findPage(packageName, page);
		Bundle metaData = activity != null ? activity.metaData : null;
		Object type = metaData != null ? metaData.get(key) : null;
		if (type != null) {
			for (Params.Type t : Params.Type.values()) {
				if (t.name().equals(type.toString())) {
					return t;
				}
			}
		}
		return null;
	}

	private static ActivityInfo findPage(String packageName, String page) {
		if (packageName == null || page == null) {
			return null;
		}
		Map<String, ActivityInfo> table = pages.get(packageName);
		if (table == null) {
			table = loadPages(plugins.get(packageName));
			if (table == null) {
				return null;
			}
			pages.put(packageName, table);
		}
		return table.get(page);
	}

	private static Map<String, ActivityInfo> loadPages(PluginInfo plugin) {
		Context context = Globals.getContext();
		if (plugin == null || plugin.getPath() == null || context == null) {
			return null;
		}
		File apk = findApk(new File(plugin.getPath()));
		if (apk == null) {
			return null;
		}
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
		if (info == null || info.activities == null) {
			return null;
		}
		Map<String, ActivityInfo> table = new HashMap<String, ActivityInfo>();
		for (ActivityInfo activity : info.activities) {
			table.put(activity.name, activity);
			table.put(activity.name.substring(activity.name.lastIndexOf('.') + 1), activity);
		}
		return table;
	}

	private static File findApk(File path) {
		if (path.isFile()) {
			return path;
		}
		File[] files = path.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith(".apk")) {
					return f;
				}
			}
		}
		return null;
	}
}
