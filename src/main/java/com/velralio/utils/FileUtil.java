package com.velralio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

/**
 * File helpers of the self-update: the downloaded installer package.
 */
public class FileUtil
{
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Whether path holds an installer of this app whose version code is at least versionCode.
     */
    public static boolean checkApkUseful(Context context, String path, int versionCode)
    {
        if (path == null || !new File(path).isFile())
        {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && context.getPackageName().equals(info.packageName)
                && info.versionCode >= versionCode;
    }

    /**
     * Hands the package at path to the system installer.
     */
    public static void installAPK(Context context, String path)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean deleteFile(String path)
    {
        if (path == null)
        {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
