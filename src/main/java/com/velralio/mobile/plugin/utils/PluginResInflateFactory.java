package com.velralio.mobile.plugin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.velralio.mobile.plugin.model.EPluginItem;

import java.lang.reflect.Constructor;

/**
 * Builds views for a plugin layout. Class names containing "elong" are loaded from the plugin's
 * class loader, all others from the host context's class loader.
 */
public class PluginResInflateFactory implements LayoutInflater.Factory {
	private Context context;
	private EPluginItem ePluginItem;

	final Object[] mConstructorArgs = new Object[2];
	final Class<?>[] mConstructorSignature = new Class[] { Context.class,
			AttributeSet.class };
	private String prefix = "android.view.";

	public PluginResInflateFactory(Context ctx, EPluginItem aItem) {
		context = ctx;
		ePluginItem = aItem;
	}

	@Override
	public View onCreateView(String name, Context ctx, AttributeSet attrs) {
		Class<? extends View> clazz = null;
		try {
			// A bare "View" or "ViewStub" (in the window's decor layouts) lives in android.view.
			// Other unqualified tags are taken from android.widget, so "TextView" becomes
			// "android.widget.TextView".
			if (name.equals("View") || name.equals("ViewStub")) {
				name = prefix + name;
			} else if (!name.contains(".")) {
				name = "android.widget." + name;
			}

			if (name.contains("elong")) {
				clazz = ePluginItem.getClassLoader().loadClass(name)
						.asSubclass(View.class);
			} else {
				clazz = context.getClassLoader().loadClass(name)
						.asSubclass(View.class);
			}

			Object[] args = mConstructorArgs;
			// Views always get the context given to the constructor, not the ctx passed in by the
			// inflater.
			args[0] = context;
			args[1] = attrs;
			Constructor<? extends View> ctor = clazz
					.getConstructor(mConstructorSignature);
			View view = ctor.newInstance(args);
			return view;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			// clazz is still null when the loaded class is not a View, so the message then shows "<unknown>".
			InflateException ie = new InflateException(
					attrs.getPositionDescription()
							+ ": Error inflating class "
							+ (clazz == null ? "<unknown>" : clazz.getName()));
			ie.initCause(e);
			throw ie;
		}
	}
}
