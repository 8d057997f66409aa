/*
 * Static helpers for plugin downloads: they derive a file name from a download URL, compute a
 * file's MD5 as lowercase hex, and classify the current network as wifi, a wap access point type,
 * net or empty.
 */
package com.velralio.cloud.download.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velralio.walleapm.utils.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 插件下载工具
 */
public class DownloadUtils {

    /**
     * 下载地址的最后一段路径作为文件名（去掉查询串），例如 http://host/plugins/hotel.zip?v=2 得到 hotel.zip
     */
    public static String getDownloadFileName(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 文件的MD5，32位小写十六进制
     */
    public static String getMd5ByFile(File file) throws FileNotFoundException {
        // A missing file throws FileNotFoundException here, before the try, so it is the only
        // checked error that reaches the caller.
        FileInputStream in = new FileInputStream(file);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff keeps the byte unsigned, so -1 prints as ff, and %02x pads 10
                // to 0a, keeping 16 digest bytes at exactly 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Read errors and a missing MD5 algorithm are rethrown unchecked, while the finally
            // block still closes the stream.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前网络类型：wifi；移动网络为接入点类型 cmwap/uniwap/ctwap/3gwap，其他接入点为 net；无网络为空串
     */
    public static String initNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both end as the empty string.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // A network without extra info yields an empty string, which matches none of the wap
        // checks and falls through to net.
        String apn = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
        // The checks run in this order and the first match wins.
        if (apn.contains(NetUtils.WAPTYPE_CMWAP)) {
            return NetUtils.WAPTYPE_CMWAP;
        } else if (apn.contains(NetUtils.WAPTYPE_UNIWAP)) {
            return NetUtils.WAPTYPE_UNIWAP;
        } else if (apn.contains(NetUtils.WAPTYPE_CTWAP)) {
            return NetUtils.WAPTYPE_CTWAP;
        } else if (apn.contains(NetUtils.WAP3G_SYMBOL)) {
            return NetUtils.WAP3G_SYMBOL;
        }
        return "net";
    }
}
