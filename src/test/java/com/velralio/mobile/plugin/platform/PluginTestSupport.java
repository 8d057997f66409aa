package com.velralio.mobile.plugin.platform;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.download.work.PluginDownloadManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.server.PluginActions;

/** Test helpers of the plugin platform tests: singleton reset, plugin install, an asset package. */
public class PluginTestSupport {

    public static final String PKG = "com.velralio.android.sample";
    public static final String PAGE = "com.velralio.mobile.plugin.platform.SamplePageActivity";

    private static final String[][] SINGLETONS = {
            {"com.velralio.mobile.plugin.platform.EPluginLoadPlatform", "instance"},
            {"com.velralio.mobile.plugin.utils.ReceiverManager", "instance"},
            {"com.velralio.mobile.plugin.hr.ActivityStackManager", "actStackManager"},
            {"com.velralio.mobile.plugin.hr.ServiceStackManager", "serviceStackManager"},
            {"com.velralio.cloud.ElongCloudManager", "instance"},
            {"com.velralio.cloud.ElongCloudManager", "pluginDAO"},
            {"com.velralio.cloud.db.dao.DatabaseManager", "instance"},
            {"com.velralio.cloud.version.CloudVersionManager", "cloudVersionManager"},
            {"com.velralio.cloud.version.CloudVersionManager", "m_elongCloudManager"},
            {"com.dp.android.elong.mantis.HostConfig", "hostConfig"},
    };

    /**
     * Forgets the platform's singletons, as a new process would, once the Application's Mantis threads are done
     * with them (a thread still using the old database manager would close the new one's database).
     */
    public static void reset() throws Exception {
        awaitMantisThreads();
        PluginDownloadManager.newInstance().destory();
        for (String[] s : SINGLETONS) {
            java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Waits for the threads Mantis.initMantis started (plugin set-up, then the preloads it starts), e.g. the Application's. */
    public static void awaitMantisThreads() throws InterruptedException {
        boolean waited = true;
        while (waited) {
            waited = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getClass().getName().startsWith("com.dp.android.elong.mantis.Mantis$")) {
                    t.join(20000);
                    waited = true;
                }
            }
        }
    }

    /** The page a started stub intent names, made as Android makes it: through the app context's class loader. */
    public static ActivityController<Activity> stub(Intent intent) throws Exception {
        return ActivityController.of(new Instrumentation().newActivity(RuntimeEnvironment.getApplication().getClassLoader(),
                intent.getComponent().getClassName(), intent), intent);
    }

    /** Copies the test plugin APK into plugin-root/PKG and records it, as an unpacked plugin package is. */
    public static File install(Context context) throws Exception {
        return install(context, PKG, "AndroidManifest.xml");
    }

    /** The same for the test plugin built with another manifest of stubs/server/data/plugin, of package pkg. */
    public static File install(Context context, String pkg, String manifest) throws Exception {
        File dir = new File(ElongCloudManager.getInstance(context).getPluginPath(), pkg);
        dir.mkdirs();
        Files.copy(PluginActions.apk(manifest).toPath(), new File(dir, "sample.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
        ElongCloudManager.getInstance(context).findAllAPKFile(dir);
        return dir;
    }

    /** An AssetManager whose root holds the file name with the bytes (an asset package made with aapt). */
    public static AssetManager assetsWith(Context context, String name, byte[] data) throws Exception {
        File dir = Files.createTempDirectory("assets").toFile();
        File assets = new File(dir, "assets");
        assets.mkdirs();
        Files.write(new File(assets, name).toPath(), data);
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"test.assets\"/>".getBytes());
        File apk = new File(dir, "assets.apk");
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-A", assets.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "test.assets";
        info.sourceDir = apk.getPath();
        info.publicSourceDir = apk.getPath();
        return context.getPackageManager().getResourcesForApplication(info).getAssets();
    }
}
