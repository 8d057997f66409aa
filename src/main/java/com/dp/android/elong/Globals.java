package com.dp.android.elong;

import android.app.Application;
import android.content.Context;

import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.dp.android.elong.mantis.Mantis;
import com.dp.elong.mipush.ElongMessageManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.walleapm.WalleContext;
import com.velralio.framework.net.util.NetworkStateReceiver;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.mobile.plugin.hr.EPluginBaseLoader;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

/**
 * The Application. onCreate starts the app's parts in the order they need each other.
 */
public class Globals extends Application
{
    private static Context context;

    /**
     * The application context; code running without this Application (e.g. a test) sets it through
     * setContext.
     */
    public static Context getContext()
    {
        return context;
    }

    public static void setContext(Context ctx)
    {
        context = ctx;
    }

    /**
     * The app's class loader is the plugin platform's base loader once the platform has started, so that the
     * host stub components (baseactivity, baseservice_N) are made as the plugin components registered for them.
     */
    @Override
    public ClassLoader getClassLoader()
    {
        EPluginBaseLoader baseLoader = EPluginLoadPlatform.getInstance().getPlugBaseLoader();
        return baseLoader != null ? baseLoader : super.getClassLoader();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = getApplicationContext();
        ElongActiveChecker.init(this);
        NetConfig.setDebug(IConfig.getDebugOn());
        NetConfig.init(this);
        NetConfig.setSessionClient(new AppSessionClient(this));
        NetConfig.setApiKey(AppConstants.NEW_API_SECRET_KEY);
        RsaSupportManager.getInstance().setBaseUrl(AppConstants.SERVER_URL);
        NetworkStateReceiver.register(this);
        // The server address chosen on the debug page (DebugUtils.netServerSave).
        String serverUrl = getSharedPreferences("server_url", MODE_PRIVATE).getString("serverurl", "");
        if (!Utils.isEmptyString(serverUrl))
        {
            Utils.setServerURL(serverUrl);
        }
        new Mantis().initMantis(this);
        AnalyticsSupport analyticsSupport = new AnalyticsSupport(this);
        Savior.init(this, analyticsSupport);
        SaviorRecorder.recordStartUp();
        ABTUtils.init(new ABTConfig(this, AppConstants.SERVER_URL + "abtest/", analyticsSupport, null));
        WalleContext.init(this);
        WalleContext.getInstance().setLocationSupport(analyticsSupport);
        ABTUtils.onStart();
        ElongMessageManager.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        com.velralio.payment.utils.UserClientUtil.setUserClient(new com.velralio.payment.utils.AppUserClient());
    }
}
