/*
 * Builds and holds what one plugin apk needs to run: the parsed package info, a class loader over
 * the apk, resources from the apk's assets sized to the host display, an application-level context
 * wrapper, a view inflate factory and the receivers its manifest declares. All of it is created
 * once in the constructor. The lookup methods then search the package info that PackageManager
 * read from the archive, so they find only the component kinds that were requested when it was
 * read.
 */
package com.velralio.mobile.plugin.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;

import com.velralio.mobile.plugin.hr.EPluginClassLoader;
import com.velralio.mobile.plugin.hr.EPluginContextThemeWrapper;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.mobile.plugin.hr.PluginResources;
import com.velralio.mobile.plugin.utils.PluginResInflateFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个已加载的插件：apk的包信息、类加载器、资源和上下文
 */
public class EPluginItem {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private PackageInfo packageInfo;
	private EPluginClassLoader classLoader;
	private PluginResources resources;
	private ContextWrapper appWrapper;
	private LayoutInflater.Factory inflateFactory;
	private List<ResolveInfo> receivers = new ArrayList<ResolveInfo>();

	/**
	 * @param host 宿主Application
	 * @param apkPath 插件apk路径
	 * @param packageInfo PackageManager.getPackageArchiveInfo 从apk读出的包信息
	 */
	public EPluginItem(Context host, String apkPath, PackageInfo packageInfo) throws PackageManager.NameNotFoundException {
		this.packageInfo = packageInfo;
		ApplicationInfo appInfo = packageInfo.applicationInfo;
		// Set before getResourcesForApplication, which builds Resources from these source paths,
		// so the resources below come from the plugin apk.
		appInfo.sourceDir = apkPath;
		appInfo.publicSourceDir = apkPath;
		// Optimized dex output goes into the directory that holds the apk.
		classLoader = new EPluginClassLoader(apkPath, new File(apkPath).getParent(), host.getClassLoader());
		Resources apkRes = host.getPackageManager().getResourcesForApplication(appInfo);
		Resources hostRes = host.getResources();
		// Combines the plugin's assets with the host's display metrics and configuration, so
		// dimensions resolve against the host screen.
		resources = new PluginResources(apkRes.getAssets(), hostRes.getDisplayMetrics(), hostRes.getConfiguration(), this);
		resources.setHostRes(hostRes);
		appWrapper = new EPluginContextWrapper(host, this);
		inflateFactory = new PluginResInflateFactory(new EPluginContextThemeWrapper(host, this), this);
		readReceivers(apkRes);
	}

	/**
	 * 插件接收者及其intent-filter的action，从apk的AndroidManifest.xml读出
	 */
	private void readReceivers(Resources apkRes) {
		try {
			// The manifest inside an apk is binary XML; openXmlResourceParser on the apk's assets
			// reads it as a stream of events.
			XmlResourceParser parser = apkRes.getAssets().openXmlResourceParser("AndroidManifest.xml");
			ResolveInfo current = null;
			int event;
			while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
				if (event == XmlResourceParser.START_TAG) {
					if ("receiver".equals(parser.getName())) {
						current = new ResolveInfo();
						current.activityInfo = findReceiver(parser.getAttributeValue(ANDROID_NS, "name"));
						current.filter = new IntentFilter();
						receivers.add(current);
					} else if ("action".equals(parser.getName()) && current != null) {
						current.filter.addAction(parser.getAttributeValue(ANDROID_NS, "name"));
					}
				} else if (event == XmlResourceParser.END_TAG && "receiver".equals(parser.getName())) {
					current = null;
				}
			}
			parser.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ActivityInfo findReceiver(String name) {
		// Only a leading dot is expanded: ".Push" in package a.b becomes a.b.Push.
		if (name.startsWith(".")) {
			name = packageInfo.packageName + name;
		}
		if (packageInfo.receivers != null) {
			for (ActivityInfo info : packageInfo.receivers) {
				if (info.name.equals(name)) {
					return info;
				}
			}
		}
		// When the name is not among the parsed receivers, a bare ActivityInfo carries only the
		// name and the package.
		ActivityInfo info = new ActivityInfo();
		info.name = name;
		info.packageName = packageInfo.packageName;
		return info;
	}

	public String getPackageName() {
		return packageInfo.packageName;
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	public EPluginClassLoader getClassLoader() {
		return classLoader;
	}

	public Resources getResources() {
		return resources;
	}

	/**
	 * 插件的Application级上下文，基础上下文为宿主Application
	 */
	public ContextWrapper getAppWrapper() {
		return appWrapper;
	}

	/**
	 * 插件接收者收到广播时使用的上下文
	 */
	public Context getApplication() {
		// Returns the same object as getAppWrapper.
		return appWrapper;
	}

	public LayoutInflater.Factory getCustomViewInflateFactory() {
		return inflateFactory;
	}

	public List<ResolveInfo> getReceivers() {
		return receivers;
	}

	public ActivityInfo findActivityByClassName(String name) {
		// Matches fully qualified names exactly; returns null when the package info carries no
		// activities.
		if (packageInfo.activities != null) {
			for (ActivityInfo info : packageInfo.activities) {
				if (info.name.equals(name)) {
					return info;
				}
			}
		}
		return null;
	}

	public ServiceInfo findServiceByClassName(String name) {
		if (packageInfo.services != null) {
			for (ServiceInfo info : packageInfo.services) {
				if (info.name.equals(name)) {
					return info;
				}
			}
		}
		return null;
	}
}
