/*
 * Keeps a process-wide stack of ServiceItem records for activities and mirrors it as a JSON string
 * in a private SharedPreferences file. Callers get the single instance from getInstance and call
 * init with a Context so that persisting and loading can run. They push entries through
 * onActivityPreStart and remove them through onActivityFinish. Each push, removal and clear
 * rewrites the stored copy. loadActStackInfo appends stored entries back onto the in-memory stack,
 * and the getters read the top entries or the distinct package names without changing the stack.
 */
package com.velralio.mobile.plugin.hr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.mobile.plugin.utils.ServiceFactory;
import com.velralio.mobile.plugin.utils.ServiceFactory.ServiceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理，主要为插件化之后能找到相应的Activity上下文服务而服务
 */
public class ActivityStackManager {

	/**
	 * Null until init is called; while it is null, persisting and loading return at once, so the
	 * stack lives only in memory.
	 */
	private Context context;

	/**
	 * Created lazily by the synchronized getInstance.
	 */
	public static ActivityStackManager actStackManager = null;

	/**
	 * Bottom is the oldest recorded entry and top is the latest pushed.
	 */
	private Stack<ServiceItem> actStack = new Stack<ServiceItem>();

	public static synchronized ActivityStackManager getInstance() {
		if (actStackManager == null) {
			actStackManager = new ActivityStackManager();
		}
		return actStackManager;
	}

	private ActivityStackManager() {

	}

	public void init(Context context) {
		this.context = context;
	}

	public void onActivityPreStart(ServiceItem act) {
		actStack.push(act);
		persistActStackInfo();
	}

	public void onActivityFinish(String pkgName, String actName, int runmode) {
		ServiceItem activityInfo = ServiceFactory.getServiceItem(pkgName, actName, runmode);
		// lastIndexOf matches by equals and removes only the topmost match, so [A,B,A] becomes
		// [A,B] when A finishes. A miss gives -1, nothing is removed, and the store is still
		// rewritten.
		int index = actStack.lastIndexOf(activityInfo);
		if (index >= 0 && index < actStack.size()) {
			actStack.remove(index);
		}
		persistActStackInfo();
	}

	/**
	 * 持久化访问站的内容
	 */
	public void persistActStackInfo() {
		if (context == null) {
			return;
		}

		try {
			// Mode 0 is MODE_PRIVATE.
			SharedPreferences sp = context.getApplicationContext().getSharedPreferences("activitystackinfo", 0);
			// The full-range subList serialises the stack as a JSON array, bottom first. commit
			// writes synchronously, and errors are printed and otherwise ignored.
			String stackInfos = JSON.toJSONString(actStack.subList(0, actStack.size()));
			sp.edit().putString("stackInfos", stackInfos).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getActStackInfo() {
		String stackInfos = "";
		try {
			// An empty stack returns "" rather than a JSON array.
			if (actStack == null || actStack.isEmpty()) {
				return stackInfos;
			}
			stackInfos = JSON.toJSONString(actStack.subList(0, actStack.size()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stackInfos;
	}

	public void loadActStackInfo() {
		if (context == null) {
			return;
		}

		try {

			SharedPreferences sp = context.getApplicationContext().getSharedPreferences("activitystackinfo", 0);
			String stackInfos = sp.getString("stackInfos", null);
			// A missing or empty stored value leaves the stack unchanged.
			if (!TextUtils.isEmpty(stackInfos)) {
				List<ServiceItem> activityInfos = JSON.parseArray(stackInfos, ServiceItem.class);
				// Entries are appended above whatever is already in memory, with no
				// de-duplication, and the store is not rewritten here. Calling this twice pushes
				// the stored entries twice.
				actStack.addAll(activityInfos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks from bottom to top and keeps the first occurrence of each pkg, so entries with
	 * packages [a,b,a] give [a,b].
	 */
	public List<String> getStackPkgNames() {
		List<String> pkgList = new ArrayList<String>();
		for (int i=0;i < actStack.size(); i++) {
			ServiceItem activityInfo = actStack.get(i);
			if (!pkgList.contains(activityInfo.pkg)) {
				pkgList.add(activityInfo.pkg);
			}
		}
		return pkgList;
	}

	/**
	 * 取出栈顶的activity ，但不移除
	 * 
	 * @return
	 */
	public ServiceItem getTopActInfo() {
		return !actStack.isEmpty() ? actStack.peek() : null;
	}

	/**
	 * 取出栈倒数第二个，但不移除
	 * 
	 * @return
	 */
	public ServiceItem getTop2ActInfo() {
		// With [A,B,C] this returns B, the element at size-2; with fewer than two entries it
		// returns null.
		return actStack.size() > 1 ? actStack.elementAt(actStack
				.size() - 2) : null;
	}

	public void clear() {
		actStack.clear();
		persistActStackInfo();
	}

	/**
	 * Stack.search returns the 1-based distance from the top (the top itself is 1), or -1 if the
	 * object is absent.
	 */
	public int search(Object o) {
		return actStack.search(o);
	}
}
