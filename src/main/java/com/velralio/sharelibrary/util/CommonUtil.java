/*
 * Shrinks Bitmaps into PNG byte arrays that fit a size cap for share thumbnails, through a lazily
 * created singleton. The public bmpToByteArray methods estimate the bitmap's in-memory size with
 * getBitmapSize. When that estimate exceeds the cap, getZoomImage repeatedly encodes to PNG,
 * measures the result in KB, and rescales by the square root of the overshoot until the encoded
 * size fits. The chosen bitmap is then PNG-encoded at quality 100 and returned. getHeightByScal is
 * a separate helper for proportional heights.
 */
package com.velralio.sharelibrary.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    //分享缩略图的大小上限(KB)
    private static final int SHARE_IMAGE_SIZE = 30;

    private CommonUtil() {
    }


    public static CommonUtil getInstance() {
        return SingtonHolder.INSTANCE;
    }

    /**
     * Bitmap转成ByteArray(发送消息前处理Bitmap。根据微信SDK要求，缩略图不能超过30K)
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        //图像如果大于30K，进行压缩处理
        Bitmap imagZoom = bmp;
        // The trigger compares in-memory size, not encoded size. For example, a 100x100 ARGB_8888
        // bitmap has 400 row bytes, so 400*100/1024 ≈ 39 KB, which is over 30 and starts the zoom
        // loop.
        if (getBitmapSize(bmp) > SHARE_IMAGE_SIZE) {
            imagZoom = getZoomImage(bmp, SHARE_IMAGE_SIZE);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        imagZoom.compress(Bitmap.CompressFormat.PNG, 100, output);
        // When scaling happened, imagZoom is the scaled copy, so only that copy is recycled and
        // the caller's bmp is left as it is.
        if (needRecycle) {
            imagZoom.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Bitmap转成ByteArray(压缩自定大小)
     */
    public byte[] bmpToByteArrayCustomSize(Bitmap bmp, int customSizeKb, boolean needRecycle) {
        //图像如果大于customSizeKb，进行压缩处理
        Bitmap imagZoom = bmp;
        // Same flow as bmpToByteArray, but the KB cap comes from the caller instead of
        // SHARE_IMAGE_SIZE.
        if (getBitmapSize(bmp) > customSizeKb) {
            imagZoom = getZoomImage(bmp, customSizeKb);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        imagZoom.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            imagZoom.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 计算出图基实际的需要压缩后的长宽 size 需要压缩到的大小
     */
    private static Bitmap getZoomImage(Bitmap bitmap, double size) {
        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }
        int bytes = bitmapToByteArray(bitmap, false).length;
        // Integer division truncates, so an encoded size of 30.9 KB counts as 30 and passes a cap
        // of 30.
        double orgSize = bytes / 1024;
        while (orgSize > size) {
            // Each side is divided by sqrt(overshoot) so the area, and roughly the encoded size,
            // shrinks by the overshoot. For example, 120 KB against a cap of 30 gives 4, so
            // 400x300 becomes 200x150. The loop re-measures because PNG size is not exactly
            // proportional to area.
            double divideSize = orgSize / size;
            int orgWidth = bitmap.getWidth();
            int orgHeight = bitmap.getHeight();

            double newWidth = orgWidth / Math.sqrt(divideSize);
            double newHeight = orgHeight / Math.sqrt(divideSize);

            bitmap = getZoomImage(bitmap, newWidth, newHeight);

            bytes = bitmapToByteArray(bitmap, false).length;
            orgSize = bytes / 1024;
        }
        return bitmap;
    }

    /**
     * Bitmap --> Byte[]
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    private static byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
        // Returns null for a null or recycled bitmap instead of encoding it.
        if (null == bmp || bmp.isRecycled()) {
            return null;
        }

        byte[] result = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return result;
    }

    /**
     * 缩放图片--产生缩略图
     *
     * @param orgBitmap 欲缩放的图片
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     * @return 返回新图片
     */
    private static Bitmap getZoomImage(Bitmap orgBitmap, double newWidth, double newHeight) {
        if (null == orgBitmap) {
            return null;
        }
        if (orgBitmap.isRecycled()) {
            return null;
        }
        // Non-positive target sizes yield null rather than an invalid scale.
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取图片的宽高
        float width = orgBitmap.getWidth();
        float height = orgBitmap.getHeight();
        // 创建操作图片的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The Matrix scales the whole source area, so the output is about newWidth by newHeight.
        // The true argument turns on filtering for smoother downscaling.
        Bitmap newBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, (int) width, (int) height, matrix, true);
        return newBitmap;
    }

    /**
     * 计算bitmap占用的内存大小(KB)
     *
     * @param bitmap
     * @return
     */
    private float getBitmapSize(Bitmap bitmap) {
        float size;
        if (bitmap == null) {
            // A null bitmap reports 1 KB, which stays under any cap of 1 KB or more.
            size = 1f;
        } else {
            size = bitmap.getRowBytes() * bitmap.getHeight() / 1024f;
        }
        return size;
    }


    /**
     * 根据固定宽度，获取等比例缩放后图片的高度
     */
    public int getHeightByScal(int width, Bitmap bitmap) {
        int height = width;
        if (bitmap != null) {
            // Multiplies before dividing so integer math keeps precision. For example, width 300
            // and a 600x400 bitmap give 400*300/600 = 200. A null bitmap returns width, meaning a
            // square.
            height = bitmap.getHeight() * width / bitmap.getWidth();
        }
        return height;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static final class SingtonHolder {
        private static final CommonUtil INSTANCE = new CommonUtil();
    }
}
