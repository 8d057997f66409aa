/*
 * Unpacks a plugin archive into a target directory; an IOException is logged at debug level and
 * swallowed, so callers get no sign of failure.
 */
package com.velralio.cloud.download.utils;

import com.velralio.utils.ZipCompressorByAnt;

import java.io.File;
import java.io.IOException;

/**
 * 插件包解压
 */
public class ZipUtils {

    /**
     * 将zipPath解压到destDir，失败时只记录日志
     */
    public static void unZip(String destDir, String zipPath) {
        try {
            ZipCompressorByAnt.unzip(new File(zipPath), new File(destDir));
        } catch (IOException e) {
            DownloadLog.d("unzip failed: " + zipPath + " " + e);
        }
    }
}
