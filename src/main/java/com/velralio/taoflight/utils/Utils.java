/*
 * Static helpers for the flight pages: screen and status-bar sizes, overlay permission and version
 * code from the system, whole-file UTF-8 text and Java-serialised objects read and written by
 * path, coloured text spans, and a dialler intent. The file helpers report failure by returning
 * null or printing the stack trace instead of throwing, and they share closeQuietly to close their
 * streams.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Screen, text and file helpers of the flight pages, on top of the app's own Utils (which gives
 * isEmptyString, getDeviceID, toJSONDate and dip2px).
 */
public class Utils extends com.dp.android.elong.Utils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means there
        // is no such resource, and then 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Whether the app may draw floating windows over other apps.
     */
    public static boolean hasAuthorFloatWin(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads this app's own package; the NameNotFoundException branch turns a failed lookup
            // into version code 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The text of the file, or null when it is missing or unreadable.
     */
    public static String restoreStringData(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized once from the file length, so bytes added while reading are not
            // picked up.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked, so the loop goes on until the buffer is
            // full or the stream ends; read then holds the count actually filled, which the decode
            // below uses.
            while (read < data.length) {
                int len = fis.read(data, read, data.length - read);
                if (len < 0) {
                    break;
                }
                read += len;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(fis);
        }
    }

    public static void saveStringData(String path, String data) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // Creates missing parent folders first, since FileOutputStream fails when the folder
            // does not exist; opening without append replaces earlier contents.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            fos = new FileOutputStream(file);
            fos.write(data.getBytes("UTF-8"));
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller cannot tell whether the write
            // happened.
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * The Java-serialised object kept in the file, or null.
     */
    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            // No close here: restoreObjectByBinarySystem closes the stream it is given, on success
            // and on failure.
            return restoreObjectByBinarySystem(new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads one Java-serialised object from the stream and closes it; null on failure.
     */
    public static Object restoreObjectByBinarySystem(InputStream is) {
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(is);
            return ois.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            // Closing the ObjectInputStream also closes the wrapped stream; is is closed again for
            // the case where the ObjectInputStream constructor threw and ois stayed null.
            closeQuietly(ois);
            closeQuietly(is);
        }
    }

    /**
     * Colours every occurrence of part in the view's text.
     */
    public static void setSpannableText(TextView textView, String part, String color) {
        String text = textView.getText().toString();
        if (part == null || part.length() == 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // An unparsable colour falls back to black.
        int colorValue = parseColor(color, "#000000");
        // Each search resumes after the end of the last match, so overlapping matches are not
        // coloured; for text aaa and part aa, only 0 to 2 gets a span.
        int start = text.indexOf(part);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(colorValue), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(part, start + part.length());
        }
        textView.setText(spannable);
    }

    /**
     * Opens the dialler with the service number filled in.
     */
    public static void callServerPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The colour of the text, or of the fallback text when it is not a colour.
     */
    public static int parseColor(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // If defaultColor is not a colour either, the exception from Color.parseColor escapes
            // this method.
            return Color.parseColor(defaultColor);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
