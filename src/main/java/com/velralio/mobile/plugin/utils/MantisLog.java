/*
 * Sink for exceptions the plugin platform catches, tagged with the reporting class.
 */
package com.velralio.mobile.plugin.utils;

/**
 * 插件平台的日志输出，由宿主通过EPluginLoadPlatform.setMantisLog设置
 */
public interface MantisLog {
    void logException(String tag, Exception e);
}
