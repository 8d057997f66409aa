/*
 * Static hooks that plugin activities call to route framework calls through the plugin engine. For
 * an explicit intent whose class belongs to a loaded plugin, the start and bind methods find the
 * component among the plugin's declared activities, then its services. They take a placeholder
 * item from ServiceFactory, register it with the platform's base loader, and point the intent at
 * the placeholder class in the caller's package. Stopping a service reuses the mapping
 * ServiceFactory already recorded instead of allocating a new one. Other helpers wrap the plugin's
 * base context, install the plugin's inflater factory, apply the declared soft-input mode and
 * theme, detect translucent themes and report finished activities to ActivityStackManager.
 */
package com.velralio.mobile.plugin.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.hr.EPluginBaseLoader;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;
import com.velralio.mobile.plugin.model.EPluginItem;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

import java.lang.reflect.Field;

/**
 * [简化的Activity操作辅助类]<BR>
 */
public class SimpleActivityHelper {
	
	/**
	 * [覆盖Activity AttachBaseContext回调过程，插入接管插件资源EPluginContextWrapper过程]
	 * 
	 * @param pkgId
	 */
	public static Context overrideAttachBaseContext(String pkgId) {
		// pkgId must resolve to a plugin item, since item and its app wrapper are dereferenced
		// without a null check.
		EPluginLoadPlatform mPlatform = EPluginLoadPlatform.getInstance();
		EPluginItem item = mPlatform.getEPluginItemByName(pkgId);
		Context hostContext = null;
		hostContext = item.getAppWrapper().getBaseContext();
		// The returned wrapper pairs the host's base context with the plugin item.
		EPluginContextWrapper ew = new EPluginContextWrapper(hostContext, item);
		return ew;
	}

	public static void setCustomViewInflateFactory(String clzName,
			Activity fromAct) {
		EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
		EPluginItem thisPlugin = platform.getEPluginItemByName(clzName);
		// 插件提供了自定义Factory时设置到LayoutInflater
		if (thisPlugin != null
				&& thisPlugin.getCustomViewInflateFactory() != null) {
			// Android's LayoutInflater accepts a factory only once and throws
			// IllegalStateException if one is already set, so this must run before anything else
			// sets a factory.
			fromAct.getLayoutInflater().setFactory(
					thisPlugin.getCustomViewInflateFactory());
		}
	}

	/**
	 * [接管Activity startActivityForResult 回调过程，保持正常跳转功能。]
	 * 
	 * @param fromAct
	 *            当前Activity原样传递
	 * @param pluginId
	 *            插件ap包名
	 * @param intent
	 *            原Intent
	 * @return
	 */
	public static Intent overrideStartActivityForResult(Context fromAct,
			String pluginId, Intent intent, int requestCode, Bundle options) {
		EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
		if (intent.getComponent() != null
				&& intent.getComponent().getClassName() != null) {
			ComponentName compname = intent.getComponent();
			String toActName = compname.getClassName();
			// The plugin is found by the target class name; an intent without a matching plugin is
			// returned unchanged.
			EPluginItem thisPlugin = platform.getEPluginItemByName(toActName);
			if (thisPlugin != null) {
				String pkg = thisPlugin.getPackageName();
				// 显示Intent，ELong组件跳转
				ComponentInfo info = findInfo(thisPlugin, toActName);
				// If the class is declared as neither an activity nor a service, the intent stays
				// unchanged.
				if (info != null) {
					int type = -1;
					if (info instanceof ActivityInfo) {
						type = 9527;
						// Launch-mode handling runs only for activities, and it runs before the
						// intent is redirected.
						PT.handleLaunchmode(thisPlugin, intent);
					} else if (info instanceof ServiceInfo) {
						type = 9528;
					}

					if (type != -1) {
						// The same intent object comes back with its component rewritten, or
						// unchanged when no placeholder item is available.
						intent = registerBaseClassLoader(fromAct, intent,
								thisPlugin, pkg, info.name, type);
					}
				}
			}
		} else if (intent.getAction() != null) {
			String action = intent.getAction();
		}

		return intent;
	}

	/**
	 * Follows the same path as overrideStartActivityForResult, but without launch-mode handling.
	 */
	public static Intent overrideBindService(Context fromAct, String pluginId,
			Intent intent) {
		EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
		if (intent.getComponent() != null
				&& intent.getComponent().getClassName() != null) {
			ComponentName compname = intent.getComponent();
			String toActName = compname.getClassName();
			EPluginItem thisPlugin = platform.getEPluginItemByName(toActName);
			if (thisPlugin != null) {
				String pkg = thisPlugin.getPackageName();
				// 显示Intent，ELong组件跳转
				ComponentInfo info = findInfo(thisPlugin, toActName);
				if (info != null) {
					int type = -1;
					if (info instanceof ActivityInfo) {
						type = 9527;
					} else if (info instanceof ServiceInfo) {
						type = 9528;
					}

					if (type != -1) {
						intent = registerBaseClassLoader(fromAct, intent,
								thisPlugin, pkg, info.name, type);
					}
				}
			}
		} else if (intent.getAction() != null) {
			String action = intent.getAction();
		}
		return intent;
	}

	/**
	 * Passes straight through to the context, and no placeholder mapping is touched.
	 */
	public static void overrideUnbindService(Context fromAct, String pluginId,
			ServiceConnection conn) {
		fromAct.unbindService(conn);
	}

	/**
	 * Allocates nothing: only a service already mapped by an earlier start or bind is redirected
	 * to its placeholder; otherwise the intent stays as given.
	 */
	public static Intent overrideStopService(Context fromAct, String pluginId,
			Intent intent) {
		EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
		if (intent.getComponent() != null
				&& intent.getComponent().getClassName() != null) {
			ComponentName compname = intent.getComponent();
			String toActName = compname.getClassName();
			EPluginItem thisPlugin = platform.getEPluginItemByName(toActName);
			if (thisPlugin != null) {
				// Base services live in the host package, so the caller's package is used.
				String pkg = fromAct.getPackageName();
				String sName = ServiceFactory.getServiceItemName(toActName);
				if (sName != null && sName.length() > 0) {
					intent.setClassName(pkg, sName);
				}
			}
		}
		return intent;
	}

	public static Intent overrideStartService(Context fromAct,
			String pluginId, Intent intent) {
		EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
		if (intent.getComponent() != null
				&& intent.getComponent().getClassName() != null) {
			ComponentName compname = intent.getComponent();
			String toActName = compname.getClassName();
			EPluginItem thisPlugin = platform.getEPluginItemByName(toActName);
			if (thisPlugin != null) {
				String pkg = thisPlugin.getPackageName();
				// 显示Intent，ELong组件跳转
				ComponentInfo info = findInfo(thisPlugin, toActName);
				if (info != null) {
					int type = -1;
					if (info instanceof ActivityInfo) {
						type = 9527;
					} else if (info instanceof ServiceInfo) {
						type = 9528;
					}

					if (type != -1) {
						intent = registerBaseClassLoader(fromAct, intent,
								thisPlugin, pkg, info.name, type);
					}
				}
			}
		} else if (intent.getAction() != null) {
			String action = intent.getAction();

		}
		return intent;
	}

	/**
	 * Activities are searched first, so a class declared as both an activity and a service
	 * resolves to its activity entry. Returns null when neither list has the class.
	 */
	private static ComponentInfo findInfo(EPluginItem plugin, String name) {
		ComponentInfo info = plugin.findActivityByClassName(name);
		if (info == null) {
			info = plugin.findServiceByClassName(name);
			if (info == null) {
				info = null;
			}
		}
		return info;
	}

	/**
	 * Returns the intent unchanged when ServiceFactory gives no item, for example once all ten
	 * service placeholders are taken.
	 */
	private static Intent registerBaseClassLoader(Context context,
			Intent intent, EPluginItem plugin, String pkg, String actName,
			int type) {
		EPluginBaseLoader loader = EPluginLoadPlatform.getInstance()
				.getPlugBaseLoader();
		ServiceFactory.ServiceItem item = ServiceFactory.getServiceItem(pkg, actName, type);
		if (item == null) {
			return intent;
		}
		// Set before registerClass so that the loader sees the flag on the item it registers.
		item.isTranslucent = isTranslucentActivity(plugin, actName);
		loader.registerClass(item);
		// Translucent activities go to a separate base activity. Otherwise the item's name is
		// used, for example "com.velralio.mobile.plugin.baseservice_0" for the first service.
		intent.setClassName(
				context.getPackageName(),
				item.isTranslucent ? "com.velralio.mobile.plugin.baseactivity_translucent"
						: item.serviceName);
		return intent;
	}

	@SuppressLint("NewApi")
	public static void onCreateSetTheme(String clzName, Activity clz) {
		// The soft-input mode is applied only when the plugin declares a non-zero one. The theme
		// comes from ActivityInfo.getThemeResource, which falls back to the application theme when
		// the activity sets none. A zero result leaves the activity's theme alone, and any
		// exception is printed rather than thrown.
		EPluginItem thisPlugin = EPluginLoadPlatform.getInstance()
				.getEPluginItemByName(clzName);
		if (thisPlugin != null) {
			ActivityInfo actinfo = thisPlugin.findActivityByClassName(clzName);
			if (actinfo != null && actinfo.softInputMode != 0) {
				clz.getWindow().setSoftInputMode(actinfo.softInputMode);
			}

			try {
				ActivityInfo actInfo = thisPlugin.findActivityByClassName(clzName);
				int resTheme = actInfo.getThemeResource();
				if (resTheme != 0) {
					try {
						Field appTheme = ContextThemeWrapper.class
								.getDeclaredField("mTheme");
						appTheme.setAccessible(true);
						clz.setTheme(resTheme);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 是否透明主题Activity
	 * 
	 * @param item
	 * @param actClzName
	 * @return
	 */
	public static boolean isTranslucentActivity(EPluginItem item,
			String actClzName) {
		// Returns true when the theme resolves windowIsTranslucent to true; otherwise
		// windowIsFloating decides. Returns false when the class is not a plugin activity, has no
		// theme, neither attribute resolves, or an exception occurs.
		try {
			ActivityInfo actInfo = item.findActivityByClassName(actClzName);
			if (actInfo != null) {
				int resTheme = actInfo.getThemeResource();
				if (resTheme != 0) {
					Resources.Theme theme = item.getResources().newTheme();
					// The style is applied to a fresh theme built from the plugin's resources, so
					// the result depends only on that style and its parents.
					theme.applyStyle(resTheme, false);
					TypedValue tv = new TypedValue();
					if (theme.resolveAttribute(
							android.R.attr.windowIsTranslucent, tv, false)) {
						if (tv != null) {
							// A boolean attribute coerces to "true" or "false". References are not
							// resolved here, so a reference value coerces to a string starting
							// with "@" and parses as false.
							boolean b = Boolean.valueOf((String) tv
									.coerceToString());
							if (b == true) {
								return true;
							}
						}
					}
					TypedValue tv2 = new TypedValue();
					if (theme.resolveAttribute(
							android.R.attr.windowIsFloating, tv2, false)) {
						if (tv2 != null) {
							boolean b = Boolean.valueOf((String) tv2
									.coerceToString());
							return b;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void popActivityStack(String actClazzName, String pkgName) {
		// Nothing is reported unless both names are non-empty. The type 9527 marks the finished
		// component as an activity.
		if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(actClazzName)) {
			// 将行为交给宿主级Activity栈管理
			ActivityStackManager.getInstance().onActivityFinish(pkgName,
					actClazzName, 9527);
		}
	} 

}
