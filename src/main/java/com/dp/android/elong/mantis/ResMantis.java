/*
 * Loads a plugin package through EPluginLoadPlatform, reusing a worker already hired for that
 * package, and builds a Fragment from a class inside the plugin with the plugin's own class
 * loader.
 */
package com.dp.android.elong.mantis;

import android.app.Fragment;
import android.content.Context;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 插件资源/Fragment加载
 */
public class ResMantis {

    /**
     * 加载插件（已加载时不重复加载）；插件工作目录不存在时抛出FileNotFoundException
     */
    public static EPluginLoadPlatform.EPluginPlatformWorker loadPlugin(Context context, String pkgName) throws FileNotFoundException {
        EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
        // A known worker is reused; only a miss looks up the plugin directory through
        // ElongCloudManager.
        EPluginLoadPlatform.EPluginPlatformWorker worker = platform.getWorker(pkgName);
        if (worker == null) {
            File f = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
            if (!f.exists()) {
                throw new FileNotFoundException("plugin work dir not found:" + f.getAbsolutePath());
            }
            worker = platform.doHire(f.getAbsolutePath());
            // A null from doHire is reported with the same exception type.
            if (worker == null) {
                throw new FileNotFoundException("plugin not loaded:" + f.getAbsolutePath());
            }
        }
        return worker;
    }

    /**
     * 用插件的类加载器创建插件中的Fragment
     *
     * @param constants Fragment显示的名字
     */
    public static Fragment loadFragmentHost(String pkgName, String action, String constants, Context context) throws Exception {
        EPluginLoadPlatform.EPluginPlatformWorker worker = loadPlugin(context, pkgName);
        // action must be the fully qualified name of an android.app.Fragment subclass with a
        // public no-argument constructor, or newInstance or the cast throws.
        return (Fragment) worker.getPluginItem().getClassLoader().loadClass(action).newInstance();
    }
}
