package com.velralio.mobile.plugin.hr;

import android.content.Context;
import android.content.res.Resources;

import com.velralio.mobile.plugin.model.EPluginItem;

public class EPluginContextThemeWrapper extends EPluginContextWrapper {

	private Resources.Theme mPluginTheme;

	public EPluginContextThemeWrapper(Context base, EPluginItem item) {
		super(base, item);
	}

	/**
	 * Created once from this wrapper's resources and cached; no style is applied here.
	 */
	@Override
	public Resources.Theme getTheme() {
		if (mPluginTheme == null) {
			mPluginTheme = getResources().newTheme();
		}
		return mPluginTheme;
	}
}
