/*
 * Subclass adding nothing; its constructor passes the base context and plugin item straight to
 * EPluginContextWrapper.
 */
package com.velralio.mobile.plugin.hr;

import android.content.Context;

import com.velralio.mobile.plugin.model.EPluginItem;

public class EPluginContextThemeWrapper extends EPluginContextWrapper {

	public EPluginContextThemeWrapper(Context base, EPluginItem item) {
		super(base, item);
	}
}
