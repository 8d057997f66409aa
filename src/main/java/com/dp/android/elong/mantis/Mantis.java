/*
 * Starts the plugin runtime and builds intents that open screens inside plugin packages.
 * initMantis does the heavy setup only in the main process. There it calls
 * RequestScheduler.applyAesSession and initializes the plugin platform and cloud manager. It
 * starts a background thread that unpacks bundled plugin assets once per app version, initializes
 * the environment and route table, and preloads five plugins, while the calling thread reloads
 * plugins named in the saved activity and service stacks. getPluginMainIntent and getPluginIntent
 * redirect A/B-tested railway and bus screens to hybrid web screens, ensure the target plugin is
 * loaded with doHire, and resolve short action names through BeforeRequest's route table or
 * ActivityConfig before handing the intent to PT.startActivity. The three intent builders log any
 * failure and rethrow it as NameNotFoundException.
 */
package com.dp.android.elong.mantis;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dp.android.elong.ActivityConfig;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.FragmentConfig;
import com.dp.android.elong.PluginPreLoadUtils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.communication.BeforeRequest;
import com.velralio.communication.Route;
import com.velralio.framework.net.volley.RequestScheduler;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.hr.ServiceStackManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.utils.FileUtil;
import com.velralio.mobile.plugin.utils.MantisLog;
import com.velralio.mobile.plugin.utils.PT;
import com.velralio.mobile.plugin.utils.ServiceFactory;
import com.velralio.utils.ZipCompressorByAnt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * mantis开放类
 */
public class Mantis {

    /**
     * Assigned first in initMantis, before pluginEnvInitTask starts. That thread and the preload
     * threads read it through checkIfEmbededInit, handledEmbededApks and preLoadBusiness.
     */
    private Context context;
    /**
     * Assigned only in the main process; loadActivityStackInfo, loadServiceStackInfo and
     * preLoadBusiness dereference it, so they depend on initMantis having set it first.
     */
    private EPluginLoadPlatform platform;
    Handler handler = new Handler();

    /**
     * mantis初始化方法 需要在application create中调用
     *
     * @param context
     */
    public void initMantis(Context context) {
        this.context = context;
        // An Android app's main process is named after its package, so secondary processes (for
        // example "pkg:remote") skip plugin setup. If no process entry matches, getCurProcessName
        // returns null and this test is false.
        if (context.getPackageName().equals(getCurProcessName(context))) {
            //多进程情况下只在主进程中初始化
            RequestScheduler.getInstance().applyAesSession();
            platform = EPluginLoadPlatform.getInstance();
            platform.initPlatform(context);
            // Routes the platform's exception logs into LogWriter with code 0, the same call the
            // static intent builders use.
            platform.setMantisLog(new MantisLog() {
                @Override
                public void logException(String tag, Exception e) {
                    LogWriter.logException(tag, 0, e);
                }
            });

            // The cloud manager singleton is created here on the calling thread before
            // pluginEnvInitTask starts. The stack restores that follow run at the same time as
            // that background task. pluginEnvInitTask is a Thread field, so a second initMantis
            // call on the same instance in the main process would throw
            // IllegalThreadStateException.
            ElongCloudManager.getInstance(context);//云端管理初始化
            //启动线程进行相关初始化
            pluginEnvInitTask.start();

            //活动堆栈管理初始化
            loadActivityStackInfo(context);
            loadServiceStackInfo(context);
        }
        // Runs in every process, unlike the block above, so HostConfig.getHostConfig works in
        // secondary processes too; until this line runs it throws.
        HostConfig.initHostConfig(new MantisHostConfig());
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid equals this
     * process's pid, or null when none matches.
     */
    String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Loads the plugin that holds the home screen first, then restores the saved activity stack
     * and calls doHire for each listed package the platform has no worker for yet. A missing home
     * plugin file is only printed and does not stop the restore.
     */
    private void loadActivityStackInfo(Context context) {

        //优先加载首页所在插件
        try {
            ResMantis.loadPlugin(context, FragmentConfig.RevisionHomeActivity.getPackageName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        ActivityStackManager mgr = ActivityStackManager.getInstance();
        mgr.init(context);
        mgr.loadActStackInfo();
        List<String> lst = mgr.getStackPkgNames();
        if (lst != null && !lst.isEmpty()) {
            for (String pkgName : lst) {
                // getWorker returning null means the package isn't loaded yet; packages that
                // already have a worker are left as they are.
                if (platform.getWorker(pkgName) == null)
                    platform.doHire(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
            }
        }

    }

    /**
     * Same pattern as loadActivityStackInfo but for the service stack and without the home-plugin
     * step; the service manager's loader is also called loadActStackInfo.
     */
    private void loadServiceStackInfo(Context context) {


        ServiceStackManager mgr = ServiceStackManager.getInstance();
        mgr.init(context);
        mgr.loadActStackInfo();
        List<String> lst = mgr.getStackPkgNames();
        if (lst != null && !lst.isEmpty()) {
            for (String pkgName : lst) {
                if (platform.getWorker(pkgName) == null)
                    platform.doHire(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
            }
        }

    }

    /**
     * 需要预加载的插件启动加载一次
     * 耗时操作需要另起线程
     */
    private void preLoad() {
        // Matches the five threads below. Each one calls loadSuccess, even if its plugin directory
        // is missing.
        PluginPreLoadUtils.PLUGIN_COUNT = 5;//预加载插件个数
        // One thread per plugin, so a slow or failing package does not hold up the others; each
        // thread ends in preLoadBusiness, which reports through PluginPreLoadUtils.loadSuccess.
        new Thread() {
            @Override
            public void run() {
                preLoadBusiness("com.velralio.android.myelong", ActivityConfig.MyElongActivity);
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                preLoadBusiness("com.velralio.android.customer", ActivityConfig.CustomServiceActivity);
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                preLoadBusiness("com.velralio.android.rn", ActivityConfig.RNActivity);
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                preLoadBusiness("com.velralio.android.hotel", ActivityConfig.HotelCitySelectActivity);
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                preLoadBusiness("com.velralio.android.globalhotel", ActivityConfig.GlobalHotelNewCitySelectActivity);
            }
        }.start();
    }

    /**
     * Calls doHire on the plugin directory for packageName, then has that plugin's class loader
     * load the activity named by actionName.getAction() under the base activity stub, so the class
     * is already loaded when first started. The worker is looked up by actionName's own package,
     * so the config must belong to the package loaded here; any exception on the way is printed.
     */
    private void preLoadBusiness(String packageName, ActivityConfig actionName) {
        try {
            File f = new File(ElongCloudManager.getInstance(context).getPluginPath(packageName));
            if (!f.exists()) {
                // A missing directory still counts toward the preload total.
                PluginPreLoadUtils.loadSuccess();
                return;
            }
            EPluginLoadPlatform.getInstance().doHire(f.getAbsolutePath());
            ServiceFactory.ServiceItem item = new ServiceFactory.ServiceItem("com.velralio.mobile.plugin.baseactivity");
            item.name = actionName.getAction();
            platform.getWorker(actionName.getPackageName()).getPluginItem().getClassLoader().loadActivityClass(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the catch as well, so a failed preload still reports exactly once toward
        // PLUGIN_COUNT.
        PluginPreLoadUtils.loadSuccess();
    }

    /**
     * 将插件包预置与asset目录下的插件进行操作处理
     * 主要操作为遍历文件进行解压
     *
     * @param context
     */
    private void handledEmbededApks(Context context) {
        // Each asset is first copied into this private staging directory, unzipped from that copy
        // into the plugin directory, and the copy is then deleted.
        File embededDir = context.getDir("embeded_plugins", Context.MODE_PRIVATE);
        File pluginsDir = ElongCloudManager.getInstance(context).getPluginPath();
        if (!embededDir.exists()) {
            embededDir.mkdirs();
        }
        try {
            //资源包需要先解除压缩
            String[] files = context.getAssets().list("");
            if (files != null) {
                for (String n : files) {
                    // Resource packs are handled in a first pass and each unpacked directory is
                    // scanned by findAllAPKFile; .apk and .zip plugins follow in a second pass.
                    // Example: asset "foo.res" is copied to embeded_plugins/foo.res, unpacked into
                    // <pluginsDir>/foo, and the copy is removed.
                    if (n.endsWith(".res")) {
                        try {
                            InputStream in = context.getAssets().open(n);
                            File targetFile = new File(embededDir, n);
                            try {
                                // A staging copy left by an earlier run that failed before the
                                // delete is reused as it is, not rewritten.
                                if (!targetFile.exists()) {
                                    FileUtil.writeToFile(in, targetFile);
                                }
                            } finally {
                                in.close();
                            }
                            File tar = new File(pluginsDir, n.replace(".res", ""));
                            //插件解压
                            ZipCompressorByAnt.unzip(targetFile, tar);
                            targetFile.delete();
                            ElongCloudManager.getInstance(context).findAllAPKFile(tar);
                        } catch (Exception ex) {
                            // A failure on one asset is logged and the loop moves on to the next
                            // file.
                            LogWriter.logException("Mantis", 0, ex);
                        }
                    }
                }

                //插件包解压
                for (String n : files) {
                    if (n.endsWith(".apk") || n.endsWith(".zip")) {
                        try {
                            InputStream in = context.getAssets().open(n);
                            File targetFile = new File(embededDir, n);
                            try {
                                if (!targetFile.exists()) {
                                    FileUtil.writeToFile(in, targetFile);
                                }
                            } finally {
                                in.close();
                            }
                            // Both extensions are stripped to name the target directory, for
                            // example "hotel.apk" unpacks into <pluginsDir>/hotel.
                            File tar = new File(pluginsDir, n.replace(".apk", "").replace(".zip", ""));
                            //插件解压
                            ZipCompressorByAnt.unzip(targetFile, tar);
                            targetFile.delete();
                        } catch (Exception ex) {
                            LogWriter.logException("Mantis", 0, ex);
                        }
                    }
                }
            }
            // Written even when single assets failed, because those errors are caught inside the
            // loops. Only an IOException from listing the assets skips it, so the whole unpack
            // runs again on the next launch.
            saveEmbededInited(context);
        } catch (IOException e) {
            LogWriter.logException("Mantis", 0, e);
        }
    }

    /**
     * 检查是否进行过预置数据文件的解压
     *
     * @param context
     * @return
     */
    private boolean checkIfEmbededInit(Context context) {
        // True only when the stored code equals the current versionCode. The default of -1 means
        // nothing was stored yet, so a fresh install or an app update triggers a new unpack.
        return context.getSharedPreferences("maintis", Context.MODE_PRIVATE).getInt("embeded_init", -1) == getVersionCode(context);
    }

    /**
     * 缓存预置好的插件状态
     *
     * @param context
     */
    private void saveEmbededInited(Context context) {
        SharedPreferences sp = context.getSharedPreferences("maintis", Context.MODE_PRIVATE);
        // commit writes synchronously; this runs on the background init thread, not the UI thread.
        sp.edit().putInt("embeded_init", getVersionCode(context)).commit();
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails.
     */
    private int getVersionCode(Context context) {
        int vercode = 0;
        try {
            vercode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return vercode;
    }

    /**
     * 插件初始化环境线程
     * 进行插件化预处理操作
     */
    private Thread pluginEnvInitTask = new Thread() {
        // Steps run in order: bundled plugins are unpacked before initEnvironment and listPlugins
        // read the plugin directory, the route table is built from that list, and preloading
        // starts last.
        @Override
        public void run() {
            if (!checkIfEmbededInit(context)) {//预置插件解压
                handledEmbededApks(context);
            }
            ElongCloudManager.getInstance(context).initEnvironment();//环境初始化
            Route.init(ElongCloudManager.getInstance(context).listPlugins());
            preLoad();
        }
    };


    /**
     * 启动业务的主界面
     */
    public static Intent getPluginMainIntent(Context context, String pkgName, String action) throws PackageManager.NameNotFoundException {
        // Applies the A/B redirects and requires the plugin directory to exist. It reloads the
        // plugin when the loaded versionCode differs from the cloud's code, passes the plugin info
        // to Route, builds the intent and returns PT.startActivity's result. Every exception,
        // including FileNotFoundException, is logged and rethrown as NameNotFoundException.
        try {
            boolean toWebview = false;
            String typeStr = "";
            // With the railway A/B flag at 1, three railway screens are redirected to
            // WebViewActivity in the hybrid railway package, and typeStr records which one for the
            // "type" extra. Example: ("...railway", "MyElongRailwayOrderListActivity") becomes
            // ("...hybrid.railway", "WebViewActivity") with type "orderlist"; other railway
            // actions pass through unchanged.
            if (AppConstants.pluginRailwayABTest == 1) {
                if (pkgName != null && pkgName.equals("com.velralio.android.railway")) {
                    if (action.equals("RailwaySearchActicvity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.railway";
                        toWebview = true;
                        typeStr = "entry";
                    } else if (action.equals("MyElongRailwayOrderDetailsActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.railway";
                        toWebview = true;
                        typeStr = "orderdetail";
                    } else if (action.equals("MyElongRailwayOrderListActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.railway";
                        toWebview = true;
                        typeStr = "orderlist";
                    }
                }
            }

            // Same redirect for the bus package with its three bus screens, which map to the
            // hybrid bus package.
            if (AppConstants.pluginBusABTest == 1) {
                if (pkgName != null && pkgName.equals("com.velralio.android.bus")) {
                    if (action.equals("BUSMainFragmentActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.bus";
                        toWebview = true;
                        typeStr = "entry";
                    } else if (action.equals("BusOrderDetailActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.bus";
                        toWebview = true;
                        typeStr = "orderdetail";
                    } else if (action.equals("BUSOrderListActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.bus";
                        toWebview = true;
                        typeStr = "orderlist";
                    }
                }
            }

            // Unlike getPluginIntent, the directory must exist even when a worker is already
            // loaded.
            File f = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
            if (!f.exists()) {
                throw new FileNotFoundException("plugin work dir not found:" + f.getAbsolutePath());
            }

            //已加载插件的版本号和云端版本号不相等的时候，则卸载该插件，然后重新加载
            EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(pkgName);
            if (worker != null) {
                if (worker.getPluginItem().getPackageInfo().versionCode != ElongCloudManager.getInstance(context).getPluginCode(pkgName)) {
                    // doFire unloads the outdated plugin, and clearing worker makes the doHire
                    // below load the current files.
                    EPluginLoadPlatform.getInstance().doFire(pkgName);
                    worker = null;
                }
            }
            PluginInfo plugin = ElongCloudManager.getInstance(context).findPluginInfoByPackageName(pkgName);
            if (null != plugin)
                Route.setPlugin(plugin);
            if (worker == null)
                EPluginLoadPlatform.getInstance().doHire(f.getAbsolutePath());
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(pkgName, action);
            intent.setComponent(cn);
            // Only redirected screens get the "type" extra; the values are "entry", "orderdetail"
            // or "orderlist".
            if (toWebview)
                intent.putExtra("type", typeStr);

            // Actions prefixed com.velralio or com.dp are used directly as class names. Short names
            // go through the route table.
            if (!(action.startsWith("com.velralio") || action.startsWith("com.dp"))) {
                // "com" marks this as a common-module route, and the package and page keys carry
                // the target so BeforeRequest.loader can look it up in the route table.
                intent.putExtra("___ROUTE_INTENT_KEY___", "com");//是通用模块；

                intent.putExtra("______TO_PACKAGE_KEY______", pkgName);
                intent.putExtra("______TO_PAGE_KEY______", action);
                Boolean isTrue = BeforeRequest.loader(intent);
                if (isTrue == false) {  //isTrue为false表示路由表里面不含有此activity,所以按ActivityConfig查找
                    // The fallback matches the action against ActivityConfig constant names. For
                    // example, action "RNActivity" matches ActivityConfig.RNActivity and the
                    // component becomes (pkgName, RNActivity.getAction()); enum names are unique,
                    // so at most one constant matches.
                    for (ActivityConfig config : ActivityConfig.values()) {
                        if (config.toString().equals(action)) {
                            ComponentName component = new ComponentName(pkgName, config.getAction());
                            intent.setComponent(component);
                            isTrue = true;//表示通过action找到了对应的界面
                        }
                    }
                }

                if (!isTrue) {
                    // Neither the route table nor ActivityConfig knew the action; the catch below
                    // adds the package and action to the message.
                    throw new PackageManager.NameNotFoundException("---COMM---route is not success");
                }
            }
            return PT.startActivity(intent);

        } catch (Exception ex) {
            // pkgName and action are reassigned above, so the message shows the values after any
            // redirect, followed by the original stack trace.
            PackageManager.NameNotFoundException ex1 = new PackageManager.NameNotFoundException("getPluginMainIntent [pkg=" + pkgName + ",action=" + action + "] exception:\n" + LogWriter.getStackTrace(ex));
            LogWriter.logException("Mantis", 0, ex1);
            throw ex1;
        }
    }

    /**
     * Works like getPluginMainIntent, except that the directory is checked and doHire called only
     * when no worker is loaded yet. An already loaded plugin is reused with no version check and
     * no Route.setPlugin call.
     */
    public static Intent getPluginIntent(Context context, String pkgName, String action) throws PackageManager.NameNotFoundException {
        try {
            boolean toWebview = false;
            String typeStr = "";
            if (AppConstants.pluginRailwayABTest == 1) {
                if (pkgName != null && pkgName.equals("com.velralio.android.railway")) {
                    if (action.equals("RailwaySearchActicvity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.railway";
                        toWebview = true;
                        typeStr = "entry";
                    } else if (action.equals("MyElongRailwayOrderDetailsActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.railway";
                        toWebview = true;
                        typeStr = "orderdetail";
                    } else if (action.equals("MyElongRailwayOrderListActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.railway";
                        toWebview = true;
                        typeStr = "orderlist";
                    }
                }
            }

            if (AppConstants.pluginBusABTest == 1) {
                if (pkgName != null && pkgName.equals("com.velralio.android.bus")) {
                    if (action.equals("BUSMainFragmentActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.bus";
                        toWebview = true;
                        typeStr = "entry";
                    } else if (action.equals("BusOrderDetailActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.bus";
                        toWebview = true;
                        typeStr = "orderdetail";
                    } else if (action.equals("BUSOrderListActivity")) {
                        action = "WebViewActivity";
                        pkgName = "com.velralio.android.hybrid.bus";
                        toWebview = true;
                        typeStr = "orderlist";
                    }
                }
            }

            EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(pkgName);
            if (worker == null) {
                File f = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
                if (!f.exists()) {
                    throw new FileNotFoundException("plugin work dir not found:" + f.getAbsolutePath());
                }
                EPluginLoadPlatform.getInstance().doHire(f.getAbsolutePath());
            }
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(pkgName, action);
            intent.setComponent(cn);
            if (toWebview)
                intent.putExtra("type", typeStr);
            if (!(action.startsWith("com.velralio") || action.startsWith("com.dp"))) {
                intent.putExtra("___ROUTE_INTENT_KEY___", "com");//是通用模块；

                intent.putExtra("______TO_PACKAGE_KEY______", pkgName);
                intent.putExtra("______TO_PAGE_KEY______", action);
                Boolean isTrue = BeforeRequest.loader(intent);
                if (isTrue == false) {
                    for (ActivityConfig config : ActivityConfig.values()) {
                        if (config.toString().equals(action)) {
                            ComponentName component = new ComponentName(pkgName, config.getAction());
                            intent.setComponent(component);
                            isTrue = true;
                        }
                    }
                }
                if (!isTrue) {
                    throw new PackageManager.NameNotFoundException("---COMM---route is not success");
                }
            }
            return PT.startActivity(intent);

        } catch (Exception ex) {
            PackageManager.NameNotFoundException ex1 = new PackageManager.NameNotFoundException("getPluginIntent [pkg=" + pkgName + ",action=" + action + "] exception:\n" + LogWriter.getStackTrace(ex));
            LogWriter.logException("Mantis", 0, ex1);
            throw ex1;
        }
    }

    /**
     * 以接收广播方式对插件进行操作，比如需要插件进行推送的控制
     * 有了广播操作后，插件可以暴露接口进行控制以实现插件的开启关闭与启动（重启可以理解为关闭再启动）
     *
     * @param context
     * @param pkgName
     * @param action
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static Intent getBroadcastIntent(Context context, String pkgName, String action) throws PackageManager.NameNotFoundException {
        try {
            // Only makes sure the plugin is loaded, then returns a plain action intent with no
            // component; pkgName is used just to find and load the plugin.
            EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(pkgName);
            if (worker == null) {
                File f = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
                if (!f.exists()) {
                    throw new FileNotFoundException("plugin work dir not found:" + f.getAbsolutePath());
                }
                EPluginLoadPlatform.getInstance().doHire(f.getAbsolutePath());
            }
            Intent intent = new Intent(action);
            return intent;

        } catch (Exception ex) {
            PackageManager.NameNotFoundException ex1 = new PackageManager.NameNotFoundException("getBroadcastIntent [pkg=" + pkgName + ",action=" + action + "] exception:\n" + LogWriter.getStackTrace(ex));
            LogWriter.logException("Mantis", 0, ex1);
            throw ex1;
        }
    }

    /**
     * 检测当前栈顶是否是指定的插件界面
     *
     * @param context
     * @param pkgName
     * @param action
     * @return
     */
    public static boolean isIntentPluginOnTop(Context context, String pkgName, String action) {
        // Checks up to five running tasks, which on newer Android versions cover only the caller's
        // own tasks. Returns true when one of them has this app's base activity stub on top and
        // ActivityStackManager's top record names the given action; pkgName is never compared.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(5);
        if (taskInfos == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo != null && taskInfo.topActivity != null) {
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    // Plugin screens appear as this host stub class, so the actual page name is
                    // taken from ActivityStackManager rather than from topActivity.
                    if (taskInfo.topActivity.getClassName().equals("com.velralio.mobile.plugin.baseactivity")) {
                        if (ActivityStackManager.getInstance().getTopActInfo() != null) {
                            if (action.equals(ActivityStackManager.getInstance().getTopActInfo().name)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static Fragment loadFragment(FragmentConfig fragmentConfig, Context context) {
        // Delegates to ResMantis.loadFragmentHost with the config's package, action and constants;
        // any exception is printed and null is returned, so callers must handle null.
        try {
            Fragment fragment = ResMantis.loadFragmentHost(fragmentConfig.getPackageName(),fragmentConfig.getAction(), fragmentConfig.getConstants(), context);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
