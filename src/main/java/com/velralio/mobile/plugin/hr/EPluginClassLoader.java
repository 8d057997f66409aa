/*
 * Loads classes from a plugin apk with the host loader as parent, so the default parent-first
 * delegation returns a host class before a plugin class of the same name.
 */
package com.velralio.mobile.plugin.hr;

import com.velralio.mobile.plugin.utils.ServiceFactory;

import dalvik.system.DexClassLoader;

/**
 * 插件类加载器：加载插件apk中的类，父加载器为宿主的类加载器
 */
public class EPluginClassLoader extends DexClassLoader {

    public EPluginClassLoader(String apkPath, String optimizedDir, ClassLoader hostLoader) {
        super(apkPath, optimizedDir, null, hostLoader);
    }

    /**
     * 加载宿主基础组件所代表的插件Activity/Service类
     */
    public Class<?> loadActivityClass(ServiceFactory.ServiceItem item) throws ClassNotFoundException {
        return loadClass(item.name);
    }
}
