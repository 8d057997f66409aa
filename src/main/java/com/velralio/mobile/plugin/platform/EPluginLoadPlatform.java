/*
 * Singleton registry of loaded plugins, keyed by package name. initPlatform must run first: it
 * keeps the application context and creates the EPluginBaseLoader that PT registers launches with.
 * doHire finds the apk in a work directory and reads its package info. It then returns the worker
 * already loaded for the same path and version, or builds a new EPluginItem, stores it and
 * registers its receivers. Lookups read the concurrent map even while a hire is in progress.
 */
package com.velralio.mobile.plugin.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velralio.mobile.plugin.hr.EPluginBaseLoader;
import com.velralio.mobile.plugin.model.EPluginItem;
import com.velralio.mobile.plugin.utils.MantisLog;
import com.velralio.mobile.plugin.utils.ReceiverManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件加载平台：从插件工作目录加载(hire)/卸载(fire)插件，按包名保存已加载的插件
 */
public class EPluginLoadPlatform {

	private static final String BASE_COMPONENT = "com.velralio.mobile.plugin.base";

	private static EPluginLoadPlatform instance;

	private Context context;
	private MantisLog mantisLog;
	private EPluginBaseLoader baseLoader;
	private Map<String, EPluginPlatformWorker> plugins = new ConcurrentHashMap<String, EPluginPlatformWorker>();

	private EPluginLoadPlatform() {
	}

	public static synchronized EPluginLoadPlatform getInstance() {
		if (instance == null) {
			instance = new EPluginLoadPlatform();
		}
		return instance;
	}

	public void initPlatform(Context context) {
		this.context = context.getApplicationContext();
		baseLoader = new EPluginBaseLoader(this.context.getClassLoader());
	}

	public void setMantisLog(MantisLog mantisLog) {
		this.mantisLog = mantisLog;
	}

	public Context getContext() {
		return context;
	}

	public EPluginBaseLoader getPlugBaseLoader() {
		return baseLoader;
	}

	public Map<String, EPluginPlatformWorker> getPlugins() {
		return plugins;
	}

	public EPluginPlatformWorker getWorker(String pkgName) {
		// ConcurrentHashMap.get throws on a null key, hence the guard.
		return pkgName == null ? null : plugins.get(pkgName);
	}

	/**
	 * 加载插件工作目录中的apk；同一apk同一版本已加载时返回已有的，否则替换。失败时记录日志并返回null
	 */
	public synchronized EPluginPlatformWorker doHire(String workDir) {
		try {
			File apk = findApk(new File(workDir));
			// Activities, services and receivers are requested because findActivityByClassName,
			// findServiceByClassName and the receiver lookup read only these arrays.
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(),
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
			if (info == null) {
				throw new PackageManager.NameNotFoundException("not a plugin apk: " + apk);
			}
			EPluginPlatformWorker old = plugins.get(info.packageName);
			// Reuse needs both the same absolute path and the same versionCode; a new path or a
			// new version replaces the map entry.
			if (old != null && old.apkPath.equals(apk.getAbsolutePath())
					&& old.getPluginItem().getPackageInfo().versionCode == info.versionCode) {
				return old;
			}
			EPluginPlatformWorker worker = new EPluginPlatformWorker(apk.getAbsolutePath(),
					new EPluginItem(context, apk.getAbsolutePath(), info));
			plugins.put(info.packageName, worker);
			ReceiverManager.getInstance().registerPluginReceiver(worker.getPluginItem());
			return worker;
		} catch (Exception e) {
			log(e);
			return null;
		}
	}

	public void doFire(String pkgName) {
		// Only removes the map entry; after that, getWorker and getEPluginItemByName no longer
		// find the plugin.
		plugins.remove(pkgName);
	}

	/**
	 * 声明了该Activity/Service类（或包名为该名字）的已加载插件；宿主基础组件名返回null
	 */
	public EPluginItem getEPluginItemByName(String name) {
		if (name == null || name.startsWith(BASE_COMPONENT)) {
			return null;
		}
		// Map iteration order is unspecified, so when two plugins declare the same class, either
		// one may be returned.
		for (EPluginPlatformWorker worker : plugins.values()) {
			EPluginItem item = worker.getPluginItem();
			if (name.equals(item.getPackageName()) || item.findActivityByClassName(name) != null
					|| item.findServiceByClassName(name) != null) {
				return item;
			}
		}
		return null;
	}

	private File findApk(File workDir) throws FileNotFoundException {
		File[] files = workDir.listFiles();
		if (files != null) {
			// Sorting makes the choice stable: with a.apk and b.apk in the directory, a.apk is
			// taken.
			Arrays.sort(files);
			for (File f : files) {
				if (f.isFile() && f.getName().endsWith(".apk")) {
					return f;
				}
			}
		}
		throw new FileNotFoundException("no plugin apk in " + workDir);
	}

	private void log(Exception e) {
		if (mantisLog != null) {
			mantisLog.logException("EPluginLoadPlatform", e);
		} else {
			e.printStackTrace();
		}
	}

	/**
	 * 一个已加载插件的持有者
	 */
	public static class EPluginPlatformWorker {
		/**
		 * Path the apk was loaded from; doHire compares it to detect a reload.
		 */
		private final String apkPath;
		private final EPluginItem pluginItem;

		EPluginPlatformWorker(String apkPath, EPluginItem pluginItem) {
			this.apkPath = apkPath;
			this.pluginItem = pluginItem;
		}

		public EPluginItem getPluginItem() {
			return pluginItem;
		}
	}
}
