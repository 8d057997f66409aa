/*
 * Callback that receives a softly referenced loaded bitmap together with its image URL.
 */
package com.velralio.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public interface ImageCallBack {
	public  void imageLoaded(SoftReference<Bitmap> bitmap, String imgUrl);
}
