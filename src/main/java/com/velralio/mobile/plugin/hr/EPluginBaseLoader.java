/*
 * Class loader that swaps host placeholder components for plugin classes. registerClass records
 * which plugin component the next placeholder launch stands for. loadClass asks getRegisteredItem
 * about a name, then loads the recorded class from that plugin's own loader while the plugin is
 * still loaded.
 */
package com.velralio.mobile.plugin.hr;

import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.utils.ServiceFactory.ServiceItem;

/**
 * 宿主基础组件的类加载器：宿主基础Activity/Service（com.velralio.mobile.plugin.baseactivity、baseservice_N）
 * 由登记的插件组件类代替，其余类交给宿主的类加载器
 */
public class EPluginBaseLoader extends ClassLoader {

	private static final String BASE_ACTIVITY = "com.velralio.mobile.plugin.baseactivity";
	private static final String BASE_SERVICE = "com.velralio.mobile.plugin.baseservice_";

	public EPluginBaseLoader(ClassLoader hostLoader) {
		super(hostLoader);
	}

	/**
	 * 登记下一次启动的宿主基础组件所代表的插件组件：Activity(9527)入Activity栈，Service(9528)入Service栈
	 */
	public void registerClass(ServiceItem item) {
		// Type 9528 goes to the Service stack; every other type value goes to the Activity stack.
		if (item.type == 9528) {
			ServiceStackManager.getInstance().onServicePreStart(item);
		} else {
			ActivityStackManager.getInstance().onActivityPreStart(item);
		}
	}

	/**
	 * 宿主基础组件当前代表的插件组件；基础Activity取Activity栈顶，不是基础组件或没有登记时为null
	 */
	public ServiceItem getRegisteredItem(String baseClassName) {
		// This is a prefix test, so a name such as
		// com.velralio.mobile.plugin.baseactivity_translucent also maps to the top of the Activity
		// stack.
		if (baseClassName.startsWith(BASE_ACTIVITY)) {
			return ActivityStackManager.getInstance().getTopActInfo();
		} else if (baseClassName.startsWith(BASE_SERVICE)) {
			return ServiceStackManager.getInstance().getServiceItem(baseClassName);
		}
		return null;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		ServiceItem item = getRegisteredItem(name);
		if (item != null) {
			EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(item.pkg);
			if (worker != null) {
				return worker.getPluginItem().getClassLoader().loadActivityClass(item);
			}
		}
		// With no record, or with the plugin no longer loaded, the ordinary parent-first lookup
		// runs through the host loader.
		return super.loadClass(name, resolve);
	}
}
