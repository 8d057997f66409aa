/*
 * Share input carrying a screenshot as both a file path and a bitmap.
 */
package com.velralio.taoflight.entity;

import android.graphics.Bitmap;

/**
 * 分享用入参
 */
public class ShareScreenShotEntity {
    public String imagePath;     //截屏后的图片路径
    public Bitmap screenBitmap;   //截屏后的bitmap
}
