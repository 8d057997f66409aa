package com.velralio.infrastructure.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An in-memory cache that drops the least recently used entries once maxSize is passed. Bitmaps
 * count by their bytes, any other value as 1.
 */
public class LruMemoryCache<K, V> extends LruCache<K, V>
{
    public LruMemoryCache(int maxSize)
    {
        super(maxSize);
    }

    @Override
    protected int sizeOf(K key, V value)
    {
        if (value instanceof Bitmap)
        {
            return ((Bitmap) value).getByteCount();
        }
        return 1;
    }
}
