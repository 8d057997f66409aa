/*
 * Process-wide singleton wrapping an LruMemoryCache of bitmaps keyed by string; the static get and
 * put calls create the instance on first use.
 */
package com.velralio.utils;

import android.graphics.Bitmap;

import com.velralio.infrastructure.cache.LruMemoryCache;

/**
 * 统一数据帮助类
 */
public class DataUtils {

	private static DataUtils singleInstance = null;
	
	private static final String SCREENRESOLUTION = "screenResolution";

	private final LruMemoryCache<String, Bitmap> resource;
	
	/** 默认的内存缓存大小 */
	private static final int DEFAULT_MEM_CACHE_SIZE = 20 * 20 * 1024;
	
	private DataUtils() {
		resource = new LruMemoryCache<String, Bitmap>(DEFAULT_MEM_CACHE_SIZE);
	}

	public static DataUtils getInstance() {
		synchronized (DataUtils.class) {
			if (singleInstance == null) {
				singleInstance = new DataUtils();
			}
		}
		return singleInstance;
	}

	public static Bitmap getResource(String key) {
		return getInstance().resource.get(key);
	}

	public static void putResource(String key, Bitmap bm) {
		getInstance().resource.put(key, bm);
	}

}
