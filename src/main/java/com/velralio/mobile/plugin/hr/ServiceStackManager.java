/*
 * Singleton stack of ServiceItem records that EPluginBaseLoader consults to map a host placeholder
 * service name to a plugin service. Each push is written to shared preferences as a JSON array,
 * and loadActStackInfo reads it back, so the records can outlive the process. init must be called
 * first; until then, persisting and loading silently do nothing.
 */
package com.velralio.mobile.plugin.hr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.mobile.plugin.utils.ServiceFactory.ServiceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Service栈管理，与ActivityStackManager相同，记录插件Service与宿主基础Service的对应
 */
public class ServiceStackManager {

	private Context context;

	private static ServiceStackManager serviceStackManager = null;

	private Stack<ServiceItem> serviceStack = new Stack<ServiceItem>();

	public static synchronized ServiceStackManager getInstance() {
		if (serviceStackManager == null) {
			serviceStackManager = new ServiceStackManager();
		}
		return serviceStackManager;
	}

	private ServiceStackManager() {

	}

	public void init(Context context) {
		this.context = context;
	}

	public void onServicePreStart(ServiceItem service) {
		serviceStack.push(service);
		persistStackInfo();
	}

	/**
	 * 持久化Service栈
	 */
	public void persistStackInfo() {
		if (context == null) {
			return;
		}
		try {
			SharedPreferences sp = context.getApplicationContext().getSharedPreferences("servicestackinfo", 0);
			// subList(0, size) serializes the whole stack from bottom to top; commit writes
			// synchronously.
			sp.edit().putString("stackInfos", JSON.toJSONString(serviceStack.subList(0, serviceStack.size()))).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadActStackInfo() {
		if (context == null) {
			return;
		}
		try {
			SharedPreferences sp = context.getApplicationContext().getSharedPreferences("servicestackinfo", 0);
			String stackInfos = sp.getString("stackInfos", null);
			if (!TextUtils.isEmpty(stackInfos)) {
				// Appends to whatever is already on the stack, so loading twice duplicates the
				// entries.
				serviceStack.addAll(JSON.parseArray(stackInfos, ServiceItem.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<String> getStackPkgNames() {
		List<String> pkgList = new ArrayList<String>();
		for (ServiceItem item : serviceStack) {
			// Keeps only the first occurrence of each package: pushes for a, b, a yield [a, b].
			if (!pkgList.contains(item.pkg)) {
				pkgList.add(item.pkg);
			}
		}
		return pkgList;
	}

	/**
	 * 最近一次登记到该宿主基础Service的插件Service，没有时为null
	 */
	public ServiceItem getServiceItem(String serviceName) {
		// Scans from the top, so the latest registration for a placeholder name wins over older
		// ones.
		for (int i = serviceStack.size() - 1; i >= 0; i--) {
			if (serviceStack.get(i).serviceName.equals(serviceName)) {
				return serviceStack.get(i);
			}
		}
		return null;
	}
}
