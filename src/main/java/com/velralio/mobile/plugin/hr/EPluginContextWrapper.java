/*
 * Context handed to plugin code: resources, assets and the class loader come from the EPluginItem,
 * and everything else comes from the host base context. The theme and the layout inflater are
 * built lazily on first use and then kept, so both stay bound to the plugin's resources.
 */
package com.velralio.mobile.plugin.hr;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.velralio.mobile.plugin.model.EPluginItem;

/**
 * 插件组件的上下文：资源、Assets、类加载器取自插件，其余交给宿主上下文
 */
public class EPluginContextWrapper extends ContextWrapper {

	private EPluginItem item;
	private Resources.Theme mTheme;
	private LayoutInflater mInflater;

	public EPluginContextWrapper(Context base, EPluginItem item) {
		super(base);
		this.item = item;
	}

	@Override
	public Resources getResources() {
		return item.getResources();
	}

	@Override
	public AssetManager getAssets() {
		return item.getResources().getAssets();
	}

	@Override
	public ClassLoader getClassLoader() {
		return item.getClassLoader();
	}

	/**
	 * 插件资源上的主题，应用插件application声明的主题，没有声明时同宿主系统一样用设备默认主题
	 */
	@Override
	public Resources.Theme getTheme() {
		if (mTheme == null) {
			mTheme = getResources().newTheme();
			int theme = item.getPackageInfo().applicationInfo.theme;
			// A theme id of zero means the plugin manifest declared no application theme.
			mTheme.applyStyle(theme != 0 ? theme : android.R.style.Theme_DeviceDefault, true);
		}
		return mTheme;
	}

	@Override
	public void setTheme(int resid) {
		// Applies the style with force on top of the existing theme instead of replacing it.
		getTheme().applyStyle(resid, true);
	}

	@Override
	public Object getSystemService(String name) {
		if (LAYOUT_INFLATER_SERVICE.equals(name)) {
			if (mInflater == null) {
				// Cloned into this wrapper so that inflated views resolve resources through the
				// plugin rather than the host.
				mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
			}
			return mInflater;
		}
		return super.getSystemService(name);
	}
}
