/*
 * Contract for turning one Bitmap into another.
 */
package com.dp.android.ui;

import android.graphics.Bitmap;

public interface IBitmapConverter {
	Bitmap convertBitmap(Bitmap bitmap);
}
