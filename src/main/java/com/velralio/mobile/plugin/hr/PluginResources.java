/*
 * Resources subclass that looks up each value first through the plugin's own AssetManager and,
 * when that call throws, repeats the same call on a host Resources object. The host object must be
 * supplied through setHostRes before any fallback is reached; otherwise the fallback call fails
 * with a NullPointerException. Every override follows this try-then-host shape. getIdentifier also
 * falls back when the plugin lookup returns zero. The EPluginItem is read only in getIdentifier,
 * for its package name.
 */
package com.velralio.mobile.plugin.hr;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.velralio.mobile.plugin.model.EPluginItem;

public class PluginResources extends Resources {

	String TAG = "eres";
	/**
	 * Read only for getPackageName in getIdentifier.
	 */
	private EPluginItem item;
	/**
	 * Fallback for every lookup; null until setHostRes is called.
	 */
	private Resources hostRes;

	public PluginResources(AssetManager assets, DisplayMetrics metrics,
			Configuration config, EPluginItem item) {
		// Lookups through super read from the AssetManager passed here, using these metrics and
		// this configuration.
		super(assets, metrics, config);
		this.item = item;
	}

	public void setHostRes(Resources hostRes) {
		this.hostRes = hostRes;
	}

	@Override
	public XmlResourceParser getLayout(int id) throws NotFoundException {
		XmlResourceParser xml = null;
		try {
			// Any Exception from the plugin lookup triggers the host retry, not only
			// NotFoundException.
			xml = super.getLayout(id);
		} catch (Exception e) {
			// not found in the host either: the failure goes to the caller
			xml = hostRes.getLayout(id);
		}
		return xml;
	}

	@Override
	public CharSequence getText(int id) throws NotFoundException {
		CharSequence result;
		try {
			result = super.getText(id);
		} catch (Exception e) {
			result = hostRes.getText(id);
		}
		return result;
	}

	@Override
	public String getString(int id) throws NotFoundException {
		String result;
		try {
			result = super.getString(id);
		} catch (Exception e) {
			result = hostRes.getString(id);
		}
		return result;
	}

	@Override
	public String getString(int id, Object... formatArgs)
			throws NotFoundException {
		String result;
		try {
			// formatArgs are passed unchanged to whichever lookup runs, so formatting uses the
			// same arguments on either side.
			result = super.getString(id, formatArgs);
		} catch (Exception e) {
			result = hostRes.getString(id, formatArgs);
		}
		return result;
	}

	@Override
	public CharSequence getText(int id, CharSequence def) {
		CharSequence result = null;
		try {
			// super.getText(id, def) returns def instead of throwing when the id is missing, so a
			// missing plugin text yields def and the host is asked only if this call throws.
			result = super.getText(id, def);
		} catch (Exception e) {
			result = hostRes.getText(id, def);
		}
		return result;
	}

	@Override
	public CharSequence[] getTextArray(int id) throws NotFoundException {
		CharSequence[] result;
		try {
			result = super.getTextArray(id);
		} catch (Exception e) {
			result = hostRes.getTextArray(id);
		}
		return result;
	}

	@Override
	public String[] getStringArray(int id) throws NotFoundException {
		String[] result;
		try {
			result = super.getStringArray(id);
		} catch (Exception e) {
			result = hostRes.getStringArray(id);
		}
		return result;
	}

	@Override
	public float getDimension(int id) throws NotFoundException {
		float result;
		try {
			result = super.getDimension(id);
		} catch (Exception e) {
			// Units are converted with the display metrics of whichever Resources answers; the
			// plugin side uses the metrics given to the constructor.
			result = hostRes.getDimension(id);
		}
		return result;
	}

	@Override
	public int getDimensionPixelOffset(int id) throws NotFoundException {
		int result;
		try {
			result = super.getDimensionPixelOffset(id);
		} catch (Exception e) {
			result = hostRes.getDimensionPixelOffset(id);
		}
		return result;
	}

	@Override
	public int getDimensionPixelSize(int id) throws NotFoundException {
		int result;
		try {
			result = super.getDimensionPixelSize(id);
		} catch (Exception e) {
			result = hostRes.getDimensionPixelSize(id);
		}
		return result;
	}

	@Override
	public Drawable getDrawable(int id) throws NotFoundException {
		Drawable result;
		try {
			result = super.getDrawable(id);
		} catch (Exception e) {
			result = hostRes.getDrawable(id);
		}
		return result;
	}

	@Override
	public int getColor(int id) throws NotFoundException {
		int result;
		try {
			result = super.getColor(id);
		} catch (Exception e) {
			result = hostRes.getColor(id);
		}
		return result;
	}

	@Override
	public XmlResourceParser getAnimation(int id) throws NotFoundException {
		XmlResourceParser result;
		try {
			result = super.getAnimation(id);
		} catch (Exception e) {
			result = hostRes.getAnimation(id);
		}
		return result;
	}

	@Override
	public XmlResourceParser getXml(int id) throws NotFoundException {
		XmlResourceParser result;
		try {
			result = super.getXml(id);
		} catch (Exception e) {
			result = hostRes.getXml(id);
		}
		return result;
	}

	@Override
	public void getValue(int id, TypedValue outValue, boolean resolveRefs)
			throws NotFoundException {
		try {
			// outValue is filled in place by whichever call succeeds; nothing is returned.
			super.getValue(id, outValue, resolveRefs);
		} catch (Exception e) {
			hostRes.getValue(id, outValue, resolveRefs);
		}
	}

	@Override
	public int getIdentifier(String name, String defType, String defPackage) {
		try {
			// The caller's defPackage is replaced by the plugin's package name. For example,
			// getIdentifier("icon", "drawable", p) first looks for icon under the plugin package
			// whatever p is.
			int result = super.getIdentifier(name, defType, item.getPackageName());
			if (result != 0) {// 插件找到即放回
				return result;
			}
		} catch (Exception e) {
			// fall through to the host resources
		}
		// Reached on a zero result or an exception; the host gets the caller's original
		// defPackage, and a zero from the host is returned as not found.
		return hostRes.getIdentifier(name, defType, defPackage);
	}

	@Override
	public CharSequence getQuantityText(int id, int quantity)
			throws NotFoundException {
		CharSequence result;
		try {
			// quantity selects the plural form using the locale of whichever Resources answers.
			result = super.getQuantityText(id, quantity);
		} catch (Exception e) {
			result = hostRes.getQuantityText(id, quantity);
		}
		return result;
	}

	@Override
	public String getQuantityString(int id, int quantity, Object... formatArgs)
			throws NotFoundException {
		String result;
		try {
			result = super.getQuantityString(id, quantity, formatArgs);
		} catch (Exception e) {
			result = hostRes.getQuantityString(id, quantity, formatArgs);
		}
		return result;
	}

	@Override
	public String getQuantityString(int id, int quantity)
			throws NotFoundException {
		String result;
		try {
			result = super.getQuantityString(id, quantity);
		} catch (Exception e) {
			result = hostRes.getQuantityString(id, quantity);
		}
		return result;
	}

	@Override
	public int[] getIntArray(int id) throws NotFoundException {
		int[] result;
		try {
			result = super.getIntArray(id);
		} catch (Exception e) {
			result = hostRes.getIntArray(id);
		}
		return result;
	}

	@Override
	public float getFraction(int id, int base, int pbase) {
		float result;
		try {
			// base and pbase scale the stored fraction the same way on either side; a value of 50%
			// with base 200 gives 100.
			result = super.getFraction(id, base, pbase);
		} catch (Exception e) {
			result = hostRes.getFraction(id, base, pbase);
		}
		return result;
	}

	@Override
	public Drawable getDrawableForDensity(int id, int density)
			throws NotFoundException {
		Drawable result;
		try {
			// The requested density passes straight through, so a host drawable is picked for the
			// same density.
			result = super.getDrawableForDensity(id, density);
		} catch (Exception e) {
			result = hostRes.getDrawableForDensity(id, density);
		}
		return result;
	}

	@Override
	public Movie getMovie(int id) throws NotFoundException {
		Movie result;
		try {
			result = super.getMovie(id);
		} catch (Exception e) {
			result = hostRes.getMovie(id);
		}
		return result;
	}

	@Override
	public ColorStateList getColorStateList(int id) throws NotFoundException {
		ColorStateList result;
		try {
			result = super.getColorStateList(id);
		} catch (Exception e) {
			result = hostRes.getColorStateList(id);
		}
		return result;
	}

	@Override
	public boolean getBoolean(int id) throws NotFoundException {
		boolean result;
		try {
			result = super.getBoolean(id);
		} catch (Exception e) {
			result = hostRes.getBoolean(id);
		}
		return result;
	}

	@Override
	public int getInteger(int id) throws NotFoundException {
		int result;
		try {
			result = super.getInteger(id);
		} catch (Exception e) {
			result = hostRes.getInteger(id);
		}
		return result;
	}

	@Override
	public void getValueForDensity(int id, int density, TypedValue outValue,
			boolean resolveRefs) throws NotFoundException {
		try {
			super.getValueForDensity(id, density, outValue, resolveRefs);
		} catch (Exception e) {
			hostRes.getValueForDensity(id, density, outValue, resolveRefs);
		}
	}

	@Override
	public void getValue(String name, TypedValue outValue, boolean resolveRefs)
			throws NotFoundException {
		try {
			// Looks up by resource name string instead of id; both sides receive the same name.
			super.getValue(name, outValue, resolveRefs);
		} catch (Exception e) {
			hostRes.getValue(name, outValue, resolveRefs);
		}
	}

	@Override
	public String getResourceName(int resid) throws NotFoundException {
		String result;
		try {
			result = super.getResourceName(resid);
		} catch (Exception e) {
			result = hostRes.getResourceName(resid);
		}
		return result;
	}

	@Override
	public String getResourcePackageName(int resid) throws NotFoundException {
		String result;
		try {
			result = super.getResourcePackageName(resid);
		} catch (Exception e) {
			// An id the plugin cannot resolve is resolved by the host, so the package reported for
			// such an id is the host's.
			result = hostRes.getResourcePackageName(resid);
		}
		return result;
	}

	@Override
	public String getResourceTypeName(int resid) throws NotFoundException {
		String result;
		try {
			result = super.getResourceTypeName(resid);
		} catch (Exception e) {
			result = hostRes.getResourceTypeName(resid);
		}
		return result;
	}

	@Override
	public String getResourceEntryName(int resid) throws NotFoundException {
		String result;
		try {
			result = super.getResourceEntryName(resid);
		} catch (Exception e) {
			// The entry name leaves out package and type, e.g. icon for a resource named
			// pkg:drawable/icon.
			result = hostRes.getResourceEntryName(resid);
		}
		return result;
	}

}
