/*
 * Copies a stream to a file, creating missing parent directories and overwriting any existing
 * file.
 */
package com.velralio.mobile.plugin.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 插件文件操作
 */
public class FileUtil {

    /**
     * 将输入流写入文件，目标目录不存在时创建；输入流由调用者关闭
     */
    public static void writeToFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8 * 1024];
            int n;
            // Copies in 8 KiB chunks until read returns -1; the output is closed in finally even
            // when a read or a write fails.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
