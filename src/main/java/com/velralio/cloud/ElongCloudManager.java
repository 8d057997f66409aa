/*
 * Keeps one process-wide manager over two tables: plugins (package name, version, directory, MD5)
 * and cloud commands. The scanning methods parse each apk found on disk, look up its package in
 * the plugin table and write back its version, parent directory and MD5. Lookups then read that
 * table. Command lookups pick an entry by business and command type and return its extended
 * parameters, which is how the DNS configuration is read.
 */
package com.velralio.cloud;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.velralio.cloud.db.dao.CloudOrderDAO;
import com.velralio.cloud.db.dao.PluginDAO;
import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.download.work.DownloadQueue;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.entity.PluginInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 云端管理：插件表与云指令表（elong_download.db）、插件工作目录、插件版本
 */
public class ElongCloudManager {

    /**
     * 云指令中DNS配置所在的业务类型与指令类型
     */
    private static final int DNS_BIZ_TYPE = 0;
    private static final int DNS_COMMAND_TYPE = 0;

    /**
     * Static and public, it is replaced whenever a manager is built, which getInstance does only
     * once.
     */
    public static PluginDAO pluginDAO;

    private static ElongCloudManager instance;

    private Context context;
    private CloudOrderDAO cloudOrderDAO;

    private ElongCloudManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        pluginDAO = new PluginDAO(this.context);
        cloudOrderDAO = new CloudOrderDAO(this.context);
    }

    /**
     * The context of the first call wins, and later arguments are ignored.
     */
    public static synchronized ElongCloudManager getInstance(Context context) {
        if (instance == null) {
            instance = new ElongCloudManager(context);
        }
        return instance;
    }

    /**
     * 插件根目录 files/plugin，下载的插件也解压到这里
     */
    public File getPluginPath() {
        // Resolved against the app's private files directory on each call and created on demand.
        File dir = new File(context.getFilesDir(), DownloadQueue.PLUGIN_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 插件工作目录：插件表记录的路径，没有记录时为 插件根目录/包名
     */
    public String getPluginPath(String pkgName) {
        PluginInfo info = pluginDAO.getPluginInfo(pkgName);
        if (info != null && info.getPath() != null && info.getPath().length() > 0) {
            return info.getPath();
        }
        // A missing or empty recorded path also falls back: package a.b gives the absolute path of
        // <files dir>/<PLUGIN_PATH>/a.b.
        return new File(getPluginPath(), pkgName).getAbsolutePath();
    }

    /**
     * 登记目录（含子目录）中的所有插件apk：插件表中该包名的记录指向apk所在目录
     */
    public void findAllAPKFile(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or on a read error, which ends that branch.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                findAllAPKFile(f);
            } else if (f.getName().endsWith(".apk")) {
                recordPlugin(f, true);
            }
        }
    }

    /**
     * 插件根目录下各插件目录中未登记（或登记的目录已不存在）的插件apk登记到插件表
     */
    public void initEnvironment() {
        // Scans only one level down, taking apks that sit directly inside each child directory. A
        // plain file at the root lists as null and is skipped.
        File[] dirs = getPluginPath().listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.getName().endsWith(".apk")) {
                    recordPlugin(f, false);
                }
            }
        }
    }

    private void recordPlugin(File apk, boolean replace) {
        // Returns null for a file the package manager cannot parse, and that file is then ignored.
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (pi == null) {
            return;
        }
        PluginInfo info = pluginDAO.getPluginInfo(pi.packageName);
        // Without replace, an existing record is kept while its directory exists; a stale or
        // missing path is rewritten.
        if (info != null && !replace && info.getPath() != null && new File(info.getPath()).exists()) {
            return;
        }
        if (info == null) {
            info = new PluginInfo();
            info.setName(pi.packageName);
        }
        info.setVersion(pi.versionCode);
        // The record stores the apk's directory, not the apk file itself.
        info.setPath(apk.getParent());
        try {
            // If the file has vanished, the record is still saved, keeping its old MD5 or having
            // none.
            info.setMd5(DownloadUtils.getMd5ByFile(apk));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        pluginDAO.addPluginInfo(info);
    }

    public List<PluginInfo> listPlugins() {
        return pluginDAO.listPlugins();
    }

    /**
     * 插件表记录的插件版本，没有记录时为-1
     */
    public int getPluginCode(String pkgName) {
        PluginInfo info = pluginDAO.getPluginInfo(pkgName);
        return info == null ? -1 : info.getVersion();
    }

    public PluginInfo findPluginInfoByPackageName(String pkgName) {
        return pluginDAO.getPluginInfo(pkgName);
    }

    /**
     * 标记插件版本信息需要重新上报
     */
    public void saveIsNeedSendPluginVersion(boolean isNeed) {
        // commit writes synchronously on the calling thread.
        context.getSharedPreferences("elong_cloud", Context.MODE_PRIVATE).edit()
                .putBoolean("isNeedSendPluginVersion", isNeed).commit();
    }

    public CloudInfo getCloudInfo(int orderId) {
        return cloudOrderDAO.getCloudInfo(orderId);
    }

    /**
     * 业务类型与指令类型对应的云指令的扩展参数，没有该指令时为null
     */
    public String getExtendParams(int bizType, int commandType) {
        CloudInfo info = cloudOrderDAO.getNormalCloudInfo(bizType, commandType);
        return info == null ? null : info.getActionParam().getExtendParams();
    }

    /**
     * DNS配置（云指令的扩展参数），没有时为null
     */
    public String getDNSConfig() {
        // Both types are 0, so the DNS configuration is the command stored under business type 0
        // and command type 0.
        return getExtendParams(DNS_BIZ_TYPE, DNS_COMMAND_TYPE);
    }
}
