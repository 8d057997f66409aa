/*
 * Retargets an intent meant for a plugin activity to a host placeholder activity. It checks that a
 * loaded plugin declares the class, copies the declared launch mode into intent flags, records the
 * plugin activity with the base loader and rewrites the component. The intent must carry an
 * explicit component, because both methods read its class name.
 */
package com.velralio.mobile.plugin.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.velralio.mobile.plugin.model.EPluginItem;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

/**
 * 插件Activity跳转：把指向插件Activity的Intent改为指向宿主基础Activity，并登记其代表的插件Activity
 */
public class PT {

	/**
	 * 插件Activity声明的launchMode转为Intent标志
	 */
	public static void handleLaunchmode(EPluginItem item, Intent intent) {
		ActivityInfo info = item.findActivityByClassName(intent.getComponent().getClassName());
		if (info == null) {
			return;
		}
		switch (info.launchMode) {
			case ActivityInfo.LAUNCH_SINGLE_TOP:
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;
			case ActivityInfo.LAUNCH_SINGLE_TASK:
			case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			default:
				break;
		}
	}

	/**
	 * 把指向已加载插件Activity的Intent改为指向宿主基础Activity；没有插件声明该Activity时抛出ActivityNotFoundException
	 */
	public static Intent startActivity(Intent intent) {
		EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
		String className = intent.getComponent().getClassName();
		EPluginItem item = platform.getEPluginItemByName(className);
		// getEPluginItemByName also matches by package name, so this second check makes sure the
		// name really is a declared activity.
		if (item == null || item.findActivityByClassName(className) == null) {
			throw new ActivityNotFoundException("no loaded plugin declares " + className);
		}
		handleLaunchmode(item, intent);
		ServiceFactory.ServiceItem serviceItem = ServiceFactory.getServiceItem(item.getPackageName(), className, 9527);
		serviceItem.isTranslucent = SimpleActivityHelper.isTranslucentActivity(item, className);
		// Registered before the component is rewritten, so the base loader can map the placeholder
		// name back to this class.
		platform.getPlugBaseLoader().registerClass(serviceItem);
		intent.setClassName(platform.getContext().getPackageName(),
				serviceItem.isTranslucent ? "com.velralio.mobile.plugin.baseactivity_translucent"
						: serviceItem.serviceName);
		return intent;
	}
}
