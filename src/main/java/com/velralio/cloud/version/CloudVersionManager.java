/*
 * Starts and cancels plugin downloads for cloud instructions and records each finished download.
 * getInstance builds one shared instance whose static fields hold the Context, the
 * ElongCloudManager and a PluginDAO, so it must run before the instance methods use them.
 * startDownload wraps the caller's listener, passes the instruction's commandInfo and md5 to
 * PluginDownloadManager, and on success calls downloadSucceed, which rewrites the stored
 * PluginInfo from the matching CloudInfo.
 */
package com.velralio.cloud.version;

import android.content.Context;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.db.dao.PluginDAO;
import com.velralio.cloud.download.work.PluginDownloadManager;
import com.velralio.cloud.entity.ActionParam;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.cloud.listener.StartDownloadListener;

public class CloudVersionManager {

    private static Context mContext;
    private static PluginDAO pluginDAO;
    private static CloudVersionManager cloudVersionManager;
    private static ElongCloudManager m_elongCloudManager;

    private CloudVersionManager() {

    }

    /**
     * Context is kept only from the first call and the ElongCloudManager only while none is
     * stored, but pluginDAO is reassigned on every call, preferring the shared
     * ElongCloudManager.pluginDAO and otherwise building a new PluginDAO on the stored context.
     */
    public static CloudVersionManager getInstance(Context context, ElongCloudManager elongCloudManager) {
        if (cloudVersionManager == null) {
            cloudVersionManager = new CloudVersionManager();
            mContext = context;
        }
        if (ElongCloudManager.pluginDAO != null) {
            pluginDAO = ElongCloudManager.pluginDAO;
        } else {
            pluginDAO = new PluginDAO(mContext);
        }
        if (m_elongCloudManager == null) {
            m_elongCloudManager = elongCloudManager;
        }
        return cloudVersionManager;
    }

    /**
     * 供外部调用
     *
     * @param downloadListener
     * @param pluginInfo
     * @param cloudInfo
     * @param mContext
     */
    public void startDownload(final StartDownloadListener downloadListener,
                              PluginInfo pluginInfo, CloudInfo cloudInfo, Context mContext) {
        // 插件下载完成监听
        DownloadMiddleListener downloadMiddleListener = new DownloadMiddleListener() {

            @Override
            public void progressChange(int progress) {
                if (downloadListener != null) {
                    downloadListener.progressChange(progress);
                }
            }

            @Override
            public void onDownloadComplete(String path, String packageName,
                                           boolean isSucceed) {
                if (downloadListener != null){
                	downloadListener.onDownloadComplete(path, packageName, isSucceed);
                }

                // The caller's listener has already been told either way; only a successful
                // download updates the record and marks the plugin version for resending.
                if (isSucceed) {
                    CloudVersionManager.this.downloadSucceed(path, packageName);
                    /**
                     * 插件更新完毕，需要更新插件信息，重新发送
                     */
                    m_elongCloudManager.saveIsNeedSendPluginVersion(true);
                }

            }

        };

        // cloudInfo and its ActionParam must be non-null; the md5 sent with the download is also
        // the value cancelDownload passes to cancelTask.
        ActionParam actionParam = cloudInfo.getActionParam();

        PluginDownloadManager.newInstance().downloadPlugin(mContext, actionParam.getCommandInfo(),
                actionParam.getMd5(), pluginInfo.getName(), true, downloadMiddleListener);
    }

    /**
     * 取消下载
     */
    public void cancelDownload(CancelDownloadListener cancelDownloadListener,
                               PluginInfo pluginInfo, CloudInfo cloudInfo) {
        ActionParam actionParam = cloudInfo.getActionParam();
        PluginDownloadManager.newInstance().cancelTask(
                actionParam.getMd5(), cancelDownloadListener);
    }

    /**
     * 当某个版本下载成功后，调用此方法
     * @param path
     * @param packageName
     */
    public void downloadSucceed(String path, String packageName) {

        // Precondition: the DAO already holds a record for packageName, since pluginInfo is
        // dereferenced directly.
        PluginInfo pluginInfo = pluginDAO.getPluginInfo(packageName);

        ElongCloudManager elongCloudManager = ElongCloudManager.getInstance(mContext);

        // When no instruction matches the stored orderId, the version bounds, md5 and version stay
        // as they were.
        CloudInfo cloudinfo = elongCloudManager.getCloudInfo(pluginInfo.getOrderId());
        if (cloudinfo != null) {
            pluginInfo.setMinVersion(cloudinfo.getAppMinVersion());
            pluginInfo.setMaxVersion(cloudinfo.getAppMaxVersion());
            pluginInfo.setMd5(cloudinfo.getActionParam().getMd5());
            pluginInfo.setVersion(cloudinfo.getActionParam().getDataVersion());
        }
        // These four steps run whether or not an instruction was found, leaving the record at the
        // new path and not needing an update.
        pluginInfo.setPath(path);
        pluginInfo.setIsNeedUpdate(false);
        pluginInfo.setUpdateUrl(null);
        pluginInfo.setOrderId(0);

        pluginDAO.addPluginInfo(pluginInfo);

    }


}
