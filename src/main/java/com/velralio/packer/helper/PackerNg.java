package com.velralio.packer.helper;

import com.dp.android.elong.Globals;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel that the packaging step writes into the comment of the
 * installed APK's zip file.
 */
public class PackerNg {

    private static String sChannel;

    /**
     * The trimmed zip comment of the installed package, read once; null when there is none, the
     * package file cannot be read or the app has not started.
     */
    public static synchronized String getChannel() {
        if (sChannel == null && Globals.getContext() != null) {
            try {
                ZipFile apk = new ZipFile(Globals.getContext().getApplicationInfo().sourceDir);
                try {
                    String comment = apk.getComment();
                    sChannel = comment == null || comment.trim().length() == 0 ? null : comment.trim();
                } finally {
                    apk.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return sChannel;
    }
}
