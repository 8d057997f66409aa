/*
 * Static, process-wide holding area for two photo flows: trigger-activity photos in bmp/drr and
 * complaint photos in cbmp/cdrr. It also tracks uploads and provides a downsampling decoder. The
 * clear methods reset one flow or both, and each also resets the shared max and act_bool.
 */
package com.velralio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp
{
    /** 显示照片数量 */
    public static int max = 0;
    /** 上传照片时用这个变量判断是第几张照片 */
    public static int min = 0;

    public static boolean act_bool = true;

    /** 触发活动图片 */
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    /** 触发活动地址 */
    public static List<String> drr = new ArrayList<String>();
    /** 投诉信中的图片 */
    public static List<Bitmap> cbmp = new ArrayList<Bitmap>();
    /** 投诉信中的地址图片 */
    public static List<String> cdrr = new ArrayList<String>();
    // 照片是否已经完成上传的标记
    public static List<Boolean> isAlreadyUpload = new ArrayList<Boolean>();
    // 上传到服务器后的返回的fileId列表
    public static List<String> fileIdList = new ArrayList<String>();

    // 对图片的大小进行限制
    public static Bitmap revitionImageSize(String path) throws IOException
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 此属性为true时,decodeFile并不分配空间,但是可以计算出原始图片的长度和宽度,height和width
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 获得最合适的采样率（2的幂）
        int be = 0;
        // Finds the smallest power-of-two shift that brings both sides to 200 px or less: a
        // 1000x600 image needs be=3, so inSampleSize is 8 and the decoded bitmap is about 125x75.
        while ((options.outWidth >> be) > 200 || (options.outHeight >> be) > 200)
        {
            be++;
        }
        // 设置采样率
        options.inSampleSize = (int) Math.pow(2.0, be);
        // 该属性设置为false,分配空间
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 每次用完触发活动后都需要清楚数据
     */
    public static void clearData()
    {
        // min and fileIdList are not reset here.
        Bimp.max = 0;
        Bimp.act_bool = true;
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.cbmp.clear();
        Bimp.cdrr.clear();
        Bimp.isAlreadyUpload.clear();
    }

    /**
     * 清空投诉举报信息 编辑投诉内容页面离开时需要清空
     */
    public static void clearComplaintData()
    {
        max = 0;
        act_bool = true;
        cbmp.clear();
        cdrr.clear();
    }
}
