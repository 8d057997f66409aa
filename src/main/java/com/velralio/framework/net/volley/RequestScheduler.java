/*
 * Keeps one process-wide scheduler that builds a single HTTP stack, a BasicNetwork and a
 * main-thread ExecutorDelivery, then starts three Volley RequestQueue instances for levels 0, 1
 * and 2 that share them. initialize must run before schedule, because schedule indexes
 * mRequestQueues directly. schedule sends each request to the queue for its option's level. The
 * exception is requests that need AES: these are parked in waitingAesRequests while
 * applyAesSession has reported a session in progress. When the session attempt succeeds, fails or
 * times out, onAesSessionResult clears the flag, resets each parked option and re-issues it
 * through its IRequest.
 */
package com.velralio.framework.net.volley;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.HttpsHelper;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.volley.BaseVolleyRequest;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.framework.rsasupport.RsaSupportService;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestScheduler {

    private static final String TAG = "RequestScheduler";

    /**
     * Pool size that getThreadPoolSize returns for levels 1 and 2 and for any level other than 0
     * and 3.
     */
    private final static int DEFUALTTHREADPOOLSIZE = 4;
    /**
     * 前台Immediate，实际没什么用，没线程池
     */
    private final static int DEFUALTTHREADPOOLSIZE_IMMEDIATE = 0;
    /**
     * Ten mebibytes: 10 * 1024 * 1024 = 10485760 bytes.
     */
    private final static int MAXCACHESIZE_INBIYTES = 10 * 1024 * 1024;

    // IMMEDIATE线程优先级
    private final static int THREADPRIORITY_IMMEDIATE = -2;
    // FORGROUND线程优先级
    private final static int THREADPRIORITY_FORGROUND = -2;
    // BACKGROUND线程优先级
    private final static int THREADPRIORITY_BACKGROUND = 0;

    /**
     * Thread priority given to the level-0 queue in initialize; by comparison the level-1 queue
     * gets 0 and the level-2 queue gets -2.
     */
    private final static int THREADPRIORITY_WATCH = 10;

    //BACKGROUND线程池默认线程池数量大小
    private final static int WIFI_THREADPOOLSIZE_BACKGROUND = 4;
    //FORGROUND线程池默认线程池数量大小
    private final static int WIFI_THREADPOOLSIZE_FORGROUND = 4;
    //BACKGROUND线程池默认线程池数量大小
    private final static int MOBILE_THREADPOOLSIZE_BACKGROUND = 2;
    //FORGROUND线程池默认线程池数量大小
    private final static int MOBILE_THREADPOOLSIZE_FORGROUND = 2;

    /**
     * getThreadPoolSize returns this for level 0 without looking at the network type, so the
     * level-0 queue always gets two threads.
     */
    private final static int WIFI_THREADPOOLSIZE_WATCH = 2;

    private final static int MOBILE_THREADPOOLSIZE_WATCH = 1;

    /**
     * Length of mRequestQueues. schedule and onNetworkTypeChanged address indexes 0 to 2 directly,
     * so this must stay at least 3.
     */
    private final static int QUEUE_SIZE = 3;

    /**
     * RequestScheduler实例
     */
    private static RequestScheduler mRequestScheduler = null;
    /**
     * 请求队列数组
     */
    private RequestQueue[] mRequestQueues;
    /**
     * Network
     */
    private Network mNetwork;
    /**
     * 线程间的数据传输
     */
    private ResponseDelivery mResponseDelivery;
    /**
     * 当前网络状态
     */
    private int mCurNetworkInfoType = ConnectivityManager.TYPE_WIFI;
    /**
     * 主线程handler(data transfer)
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 是否在等待一个AesSession
     */
    private boolean waitForAesSession = false;
    //超时时间,如果是wifi和4g同享，该值设置为10000,否则为20000
    private final static long AESSESION_TIMEOUT_WIFIOR4G=10000;
    /**
     * Wait passed to applyAesSession unless NetUtils reports "wifi" or "4g", in which case the
     * 10000 value is used instead.
     */
    private final static long AESSESION_TIMEOUT_DEFAULT=20000;
    /**
     * 等待中的请求列表
     */
    private Map<BaseRequestOption, Request<?>> waitingAesRequests = new LinkedHashMap<BaseRequestOption, Request<?>>();

    /**
     * 私有构造，单例
     */
    private RequestScheduler() {
    }

    /**
     * 获取RequestScheduler实例
     *
     * @return RequestScheduler
     */
    public synchronized static RequestScheduler getInstance() {
        // The static synchronized method makes check-and-create atomic across threads, so
        // getInstance hands out only one scheduler.
        if (mRequestScheduler == null) {
            mRequestScheduler = new RequestScheduler();
        }
        return mRequestScheduler;
    }

    /**
     * 初始化RequestScheduler
     */
    public void initialize(Context context) {
        // A null context is rejected before any field is touched, so a failed call leaves the
        // scheduler unchanged.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null.");
        }

        this.mContext = context;
        //初始化网络状态
        this.mCurNetworkInfoType = getCurNetworkInfoType(context);

        // 通信层的类
        HttpStack httpStack = null;
        // API level 9 and above use a URL-connection stack built with HttpsHelper's SSL socket
        // factory. Older levels use an AndroidHttpClient-based stack that also receives the
        // network type read just above, which is why that read comes first.
        if (Build.VERSION.SDK_INT >= 9) {
            httpStack = new com.velralio.walleapm.collector.networkproxy.WalleHurlStack(null,
                    HttpsHelper.getUrlConnectionSSlFactory());
        } else {
            httpStack = new HttpClientStack(AndroidHttpClient
                    .newInstance(null),this.mCurNetworkInfoType);
        }
        // 初始化Network
        this.mNetwork = new BasicNetwork(httpStack);
        // 初始化ResponseDelivery
        this.mResponseDelivery = new ExecutorDelivery(mMainHandler);
        // 初始化RequestQueue
        this.mRequestQueues = new RequestQueue[QUEUE_SIZE];
        // 根据网络状态确定每个RequestQueue的线程池数量
        this.mRequestQueues[0] = new RequestQueue(
                0,
                THREADPRIORITY_WATCH,
                null,
                getmNetwork(),
                getThreadPoolSize(this.mCurNetworkInfoType, 0),
                this.mResponseDelivery);
        // 根据网络状态确定每个RequestQueue的线程池数量
        this.mRequestQueues[1] = new RequestQueue(
                1,
                THREADPRIORITY_BACKGROUND,
                null,
                getmNetwork(),
                getThreadPoolSize(this.mCurNetworkInfoType, 1),
                this.mResponseDelivery);
        // 根据网络状态确定每个RequestQueue的线程池数量
        this.mRequestQueues[2] = new RequestQueue(
                2,
                THREADPRIORITY_FORGROUND,
                null,
                getmNetwork(),
                getThreadPoolSize(this.mCurNetworkInfoType, 2),
                this.mResponseDelivery);
        // 启动所有RequestQueue
        for (RequestQueue mRequestQueue : this.mRequestQueues) {
            // Queues start only after all three are built. Each one shares the same Network and
            // delivery, so responses from any queue are posted through mMainHandler onto the main
            // thread.
            mRequestQueue.start();
        }
    }

    /**
     * 返回当前平台的缓存路径
     *
     * @param context
     * @return 返回当前平台的缓存路径
     */
    public File getCacheDirectory(Context context) {

        File cacheDir = null;
        String state = "";
        // 获取外存状态时可能抛出空指针，忽略
        try {
            // A NullPointerException from this query is swallowed and state keeps its initial
            // value.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }

        // External storage is tried only when it is mounted and write permission is granted. Even
        // then getExternalCacheDir can return null.
        if (Environment.MEDIA_MOUNTED.equals(state)
                && hasExternalStoragePermission(context)) {
            cacheDir = getExternalCacheDir(context);
        }
        // Fallback chain: external directory, then Context.getCacheDir, then a path built from the
        // package name. The method therefore always returns a non-null File.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName()
                    + "/cache/";
            cacheDir = new File(cacheDirPath);
        }
        return cacheDir;
    }

    /**
     * 获取外部缓存路径
     *
     * @param context
     * @return
     */
    private File getExternalCacheDir(Context context) {
        // The directory is named after the package and sits directly under the external storage
        // root.
        File appCacheDir = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());

        if (!appCacheDir.exists()) {
            // A failed mkdirs returns null, which makes getCacheDirectory fall back to internal
            // storage.
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                // The .nomedia marker is attempted only when the directory is newly made. Failing
                // to create it is ignored and the directory is still returned.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    /**
     * 判断是否有写外存的权限
     *
     * @param context
     * @return
     */
    private boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission grants if either the calling process or this app holds the
        // permission.
        int perm = context
                .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回当前系统的网络类型
     *
     * @param context
     * @return 返回当前活动网络的类型，取不到时返回之前记录的类型
     */
    private int getCurNetworkInfoType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // 获取当前网络的信息
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.getType();
            }
        }
        // With no ConnectivityManager or no active network, the last recorded type is kept. Before
        // any update that is TYPE_WIFI, the field's initial value.
        return this.mCurNetworkInfoType;
    }

    /**
     * 根据请求队列的优先级来返回线程池的数量
     *
     * @param curNetworkInfoType 网络状态
     * @param quequLev           请求队列的优先级
     * @return 返回线程池的数量
     */
    private int getThreadPoolSize(int curNetworkInfoType, int quequLev) {
        // The result depends only on quequLev: 0 gives 2, 3 gives 0, and 1, 2 or any other level
        // gives 4. So the three queues built in initialize get 2, 4 and 4 threads.
        switch (quequLev) {
            case 0:
                return WIFI_THREADPOOLSIZE_WATCH;
            case 3:
                return DEFUALTTHREADPOOLSIZE_IMMEDIATE;
            default:
                break;
        }
        return DEFUALTTHREADPOOLSIZE;
    }

    /**
     * 根据当前网络改变request线程池的数量
     *
     * @param curNetworkInfoType
     */
    private void onNetworkTypeChanged(int curNetworkInfoType) {
        // Only an actual change of type resizes anything; each queue is then resized with the
        // value getThreadPoolSize gives for its level. mRequestQueues must already exist, so
        // initialize must have run.
        if (mCurNetworkInfoType != curNetworkInfoType) {
            mCurNetworkInfoType = curNetworkInfoType;
            // 更新request的线程池数量
            mRequestQueues[0]
                    .updateThreadPoolSize(getThreadPoolSize(mCurNetworkInfoType, 0));
            mRequestQueues[1]
                    .updateThreadPoolSize(getThreadPoolSize(mCurNetworkInfoType, 1));
            // 更新request的线程池数量
            mRequestQueues[2]
                    .updateThreadPoolSize(getThreadPoolSize(mCurNetworkInfoType, 2));

        }
    }

    /**
     * Returns null until initialize has built the network.
     */
    public Network getmNetwork() {
        return mNetwork;
    }

    public <T> void schedule(BaseRequestOption option, Request<T> request) {
        // Requests are held back only when the option needs AES and a session is in progress. The
        // option is the map key, so scheduling the same option twice while waiting keeps only the
        // later request, at the first insertion position.
        if (option.isAesNecessary() && waitForAesSession) {
            waitingAesRequests.put(option, request);
        }
        else {
            int quequLev = option.getQueneLev();
            if (quequLev == 0) {
                this.mRequestQueues[0]
                        .add(request);
            } else if (quequLev == 1) {
                this.mRequestQueues[1]
                        .add(request);
            } else if (quequLev == 2) {
                this.mRequestQueues[2]
                        .add(request);
            } else {
                // Any level other than 0, 1 or 2 falls back to queue 1; for example, level 3 goes
                // to queue 1 even though getThreadPoolSize has a size for it.
                this.mRequestQueues[1]
                        .add(request);
            }
        }
    }

    /**
     * Only onSessionInprogress sets waitForAesSession. Timeout, success and failure all go to
     * onAesSessionResult, so parked requests are released whatever the outcome.
     */
    public void applyAesSession() {
        RsaSupportManager.getInstance().applyAesSession(
                new RsaSupportService.AesSessionListener() {
                    @Override
                    public void onSessionTimeout() {
                        onAesSessionResult();
                    }

                    @Override
                    public void onSessionSuccess(
                            RsaSupportService.AesSession aesSession) {
                        onAesSessionResult();
                    }

                    @Override
                    public void onSessionInprogress() {
                        // From here on, schedule parks AES-requiring requests until one of the
                        // other three callbacks arrives.
                        waitForAesSession = true;
                    }

                    @Override
                    public void onSessionFail() {
                        onAesSessionResult();
                    }
                }, getWaitAesSessionTime());
    }

    private long getWaitAesSessionTime(){
        // The type is read through the context stored in NetConfig, so NetConfig.setContext must
        // have been called beforehand.
        String networkType= NetUtils.getNetworkTypeS(NetConfig.getContext());
        if("wifi".equals(networkType)||"4g".equals(networkType)){
            return AESSESION_TIMEOUT_WIFIOR4G;
        }
        else{
            return AESSESION_TIMEOUT_DEFAULT;
        }
    }
    private void onAesSessionResult() {
        // The flag is cleared before retrying, so any retried request that reaches schedule again
        // is sent rather than parked.
        waitForAesSession = false;
        for (Map.Entry<BaseRequestOption, Request<?>> requestEntry : waitingAesRequests
                .entrySet()) {
            // Entries are handled in the order they were first parked, since the map is a
            // LinkedHashMap. The cast requires every parked request to be a BaseVolleyRequest.
            requestEntry.getKey().reset();
            // Retried through its IRequest, so a new Volley request carries the URL and headers of the reset.
            ((BaseVolleyRequest) requestEntry.getValue()).getIRequest().retry();
        }
        // The map is cleared only after the loop, so it is not modified while being iterated.
        waitingAesRequests.clear();
    }

}
