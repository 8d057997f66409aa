/*
 * Decides whether a view should be left out of injection. A view is skipped when the page named in
 * SaviorConfigToolData.currentPageName is one of two listed activity class names, or else when the
 * view's tag is a String equal to one of four listed button tags. Both lists are static, filled
 * once when the class loads, and matched with exact equals.
 */
package com.velralio.android.tracelessdot.support;

import android.text.TextUtils;
import android.view.View;

import com.velralio.android.tracelessdot.SaviorConfigToolData;

import java.util.ArrayList;
import java.util.List;

public class InjectFilter {

	private static List<String> filterButtonTag = new ArrayList<String>();
	private static List<String> filterActivityName = null;

	static {
		// 无埋点SDK中本身所添加的Button都需要过滤
		filterButtonTag.add("____savior_config_button_open");
		filterButtonTag.add("____savior_config_button_close");
		filterButtonTag.add("____savior_config_button_show");
		filterButtonTag.add("____savior_config_home_button_switch");

		// Activity部分同理
		filterActivityName = new ArrayList<String>();
		filterActivityName
				.add("com.velralio.android.saviorconfig.ui.SaviorConfigShowToolActivity");
		filterActivityName
				.add("com.velralio.android.saviorconfig.ui.SaviorConfigViewToolActivity");
	}

	private static boolean inButtonFilter(String buttonTag) {
		return filterButtonTag.contains(buttonTag);
	}

	private static boolean inActivityFilter(String activityName) {
		return filterActivityName.contains(activityName);
	}

	public static boolean dontNeedInject(View view) {
		boolean result = false;

		String currentPageName = SaviorConfigToolData.currentPageName;
		if (!TextUtils.isEmpty(currentPageName)) {
			result = inActivityFilter(currentPageName);
		}

		// 在Activity级别过滤没有过滤掉的，在Button级别过滤下
		if (result == false) {
			// The view is dereferenced only here, so a null view throws unless the page check
			// already matched.
			Object tag = view.getTag();
			if (tag instanceof String) {
				result = inButtonFilter((String) tag);
			}
		}

		return result;
	}

}
