/*
 * Extracts each entry of a zip archive into a directory using java.util.zip, creating parent
 * folders as needed and copying file contents in 8 KB chunks.
 */
package com.velralio.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip解压
 */
public class ZipCompressorByAnt {

    /**
     * 将zip文件解压到目标目录，已有的同名文件被覆盖；指向目录之外的条目被跳过
     */
    public static void unzip(File zip, File destDir) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // The trailing separator makes the prefix test exact: with base /data/out/, an entry
        // resolving to /data/out2/x or, through "../", to anywhere outside fails it and is
        // skipped.
        String base = destDir.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The canonical check above puts target under destDir, so it has a parent.
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                FileOutputStream out = new FileOutputStream(target);
                try {
                    byte[] buf = new byte[8 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    // Both streams are closed even when copying fails, and the exception then
                    // propagates.
                    out.close();
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
