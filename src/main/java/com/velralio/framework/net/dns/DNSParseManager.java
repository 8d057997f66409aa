/*
 * Keeps the process-wide domain-to-IP list and maps host names to tested IPs. The list is parsed
 * from the cloud manager's getDNSConfig JSON, or from DNSConfig.defaultDNSConfig when that is
 * empty. It sits in a volatile static so the worker threads see each replacement. startDNSResorve
 * and the refresh methods start threads running DomainIPs.pingTest or httpTest, which fill each
 * entry's bestResult for parseHost2IP to read. The MVT switch and the degradation state set by
 * degradeDomainPolicy and onNetworkChangedListener are read by isDomainPolicyOpen, not by
 * parseHost2IP.
 */
package com.velralio.framework.net.dns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.framework.net.dns.entity.DomainIPs;
import com.velralio.framework.net.dns.entity.DomainRoot;

import java.util.List;

public class DNSParseManager {
    private static final String ELONGIPLIST = "ElongIPList";

    private static final String TAG = "DNSParseManager";

    private static DNSParseManager dnsParseManager = null;
    private static Context mContext;
    /**
     * Counts reported network exceptions since the last reset; only degradeDomainPolicy raises it
     * and onNetworkChangedListener clears it.
     */
    private static int mNetworkExceptionCount = 0;
    private static boolean mDnsMvtSwitcherOpen = true;
    private static boolean mDNSPolicyOpen = true;

    private static volatile DomainRoot domains;

    /**
     * 构造方法
     */
    private DNSParseManager() {
        loadDomainList();
        // This JDK property lifts the block on setting restricted request headers such as Host,
        // which HttpTest.Http.runHttp adds.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    public static DNSParseManager getInstance(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null !");
        }
        if (dnsParseManager == null) {
            // mContext must be set before the constructor runs, because loadDomainList reads it.
            mContext = context.getApplicationContext();
            dnsParseManager = new DNSParseManager();
        }
        return dnsParseManager;
    }

    /**
     * 开始DNS解析：ping和http请求测试
     */
    public void startDNSResorve() {
        // Both passes run on their own threads at the same time and work on the same DomainIPs
        // objects.
        startDNSParse();
        startHttpTestTimerTask();
    }

    /**
     * 刷新获取域名策略
     *
     * @param jsonValue 域名策略
     */
    public void refreshDomainList(String jsonValue) {
        // If the JSON fails to parse, the root becomes null, no ping pass starts, and parseHost2IP
        // returns host names unchanged.
        DomainRoot root = getDNSConfig(jsonValue);
        setDomainList(root);
        startDNSParse();
    }

    /**
     * 刷新mvt开关
     *
     * @param open
     */
    public static void refreshMVTSwitcher(boolean open) {
        mDnsMvtSwitcherOpen = open;
    }

    private void loadDomainList() {
        ElongCloudManager cloudManager = ElongCloudManager.getInstance(mContext);
        String jsonValue = cloudManager.getDNSConfig();
        DomainRoot domainRoot = getDNSConfig(jsonValue);
        setDomainList(domainRoot);
    }

    public static void setDomainList(DomainRoot domainRoot) {
        domains = domainRoot;
    }

    public static DomainRoot getDomainRoot() {
        return domains;
    }

    public static void updateDNS(String domain, String ip) {

    }

    /**
     * 网络状况改变回调，恢复DNS策略并重新进行ping测试
     */
    public static void onNetworkChangedListener() {
        // 降级中恢复
        mDNSPolicyOpen = true;
        mNetworkExceptionCount = 0;
        DNSParseManager.refreshDNSPingTest();
    }

    /**
     * 刷新域名列表
     */
    public static void refreshDomainRoot() {
        // Does nothing until getInstance has built the singleton.
        if (dnsParseManager != null) {
            ElongCloudManager cloudManager = ElongCloudManager.getInstance(mContext);
            String jsonValue = cloudManager.getDNSConfig();
            dnsParseManager.refreshDomainList(jsonValue);
        }
    }

    /**
     * 网络异常累计两次后关闭DNS策略（降级）
     */
    public static void degradeDomainPolicy() {
        // 仅在未降级时计数
        if (mDNSPolicyOpen) {
            mNetworkExceptionCount++;
            // Example: the first call moves the count to 1 and the policy stays open; the second
            // reaches 2 and closes it; later calls change nothing until onNetworkChangedListener
            // resets both.
            if (mNetworkExceptionCount >= 2) {
                mDNSPolicyOpen = false;
            }
        }
    }

    /**
     * 重新进行ping测试
     */
    public static void refreshDNSPingTest() {
        startDNSParse();
    }

    public static boolean isDomainPolicyOpen() {
        if (mDnsMvtSwitcherOpen && mDNSPolicyOpen) {
            // An empty list still counts as open here.
            if (getDomainRoot() != null
                    && getDomainRoot().getIPLists() != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 启动ping测试的任务
     */
    private static void startDNSParse() {
        // The root is read once, so a root swapped in while this thread runs is not seen by it,
        // and its results stay on the old entries.
        final DomainRoot ipList = getDomainRoot();
        if ((ipList != null) && (ipList.getIPLists() != null)
                && !(ipList.getIPLists().isEmpty())) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    List<DomainIPs> domains = ipList.getIPLists();
                    for (DomainIPs domainIPs : domains) {
                        domainIPs.pingTest();
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * 启动httpTest任务
     */
    private static void startHttpTestTimerTask() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Unlike the ping pass, the root is read inside the thread; this runs a single
                // pass, not a repeating timer.
                DomainRoot root = DNSParseManager.getDomainRoot();
                if (root == null || root.getIPLists() == null) {
                    return;
                }
                for (DomainIPs ips : root.getIPLists()) {
                    ips.httpTest();
                }
            }
        };
        thread.start();
    }

    /**
     * 根据host,返回解析后的ip,若无需解析，则返回原host
     *
     * @param hostName
     * @return 解析后的ip
     */
    public static String parseHost2IP(String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return null;
        }
        DomainRoot domains = getDomainRoot();
        if (domains != null && domains.getIPLists() != null
                && !domains.getIPLists().isEmpty()) {// 全局dns策略已开启

            // 判断url是否已经是ip
            if (Tools.isIPV4(hostName)) {
                // Literal IPv4 hosts, as judged by Tools.isIPV4, pass through unchanged.
                return hostName;
            }

            for (DomainIPs ips : domains.getIPLists()) {
                // Matching uses exact String.equals on the configured domain. Only the first
                // matching entry is checked, and an empty bestResult, as before any test finishes,
                // falls back to hostName.
                if (hostName.equals(ips.getDomain())) {
                    if (!TextUtils.isEmpty(ips.getBestResult())) {
                        return ips.getBestResult();
                    }
                    break;
                }
            }
        }
        return hostName;
    }

    /**
     * 解析Json格式的DNS配置
     *
     * @param jsonValue Json格式的DNS配置
     * @return DomainRoot对象
     */
    private static DomainRoot getDNSConfig(String jsonValue) {
        DomainRoot domains = null;
        // Empty input falls back to the built-in config, but a parse failure returns null rather
        // than the default.
        if (TextUtils.isEmpty(jsonValue)) {
            // 云端获取的值为空，取默认配置的值
            domains = getDefaultDNSConfig();
        } else {
            try {
                // 解析云端获取的DNS配置
                domains = JSON.parseObject(jsonValue, DomainRoot.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return domains;
    }

    /**
     * 获取默认配置IP域名map
     */
    private static DomainRoot getDefaultDNSConfig() {
        DomainRoot domains = null;

        try {
            // Returns null if the embedded JSON cannot be parsed.
            domains = JSON.parseObject(DNSConfig.defaultDNSConfig, DomainRoot.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return domains;
    }

}
