/*
 * Prepares each flight page test the way a fresh process would start. startServer clears the
 * manager singletons and the city cache through reflection, starts a StandInServer and points
 * Utils at its URL. login signs in the fixed card number, and open builds a page and runs its
 * looper for 1.5 s so the server's answers arrive. installFlightPlugin packs a manifest-only APK
 * with aapt and places it in the plugin path of ElongCloudManager. Call startServer before open so
 * the page's first requests reach the new server.
 */
package com.velralio.taoflight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dp.android.elong.Utils;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.hr.ServiceStackManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.platform.PluginTestSupport;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.utils.FlightCityUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.server.StandInServer;

/** Shared set-up of the flight page tests: fresh singletons, the stand-in server, a page with time run. */
public class FlightTestSupport {

    /**
     * Card number of the test user; the red-packet test compares it with the cardNo the page
     * sends.
     */
    static final long CARD_NO = 240000000001L;

    /**
     * Class name and static field of each singleton to reset; a renamed class or field makes
     * startServer fail with a reflection exception.
     */
    private static final String[][] SINGLETONS = {
            {"com.velralio.taoflight.manager.CommonConfigManager", "INSTANCE"},
            {"com.velralio.taoflight.manager.FlightSearchManager", "INSTANCE"},
            {"com.velralio.taoflight.manager.RedPacketManager", "INSTANCE"},
            {"com.velralio.taoflight.manager.H5Manager", "INSTANCE"},
            {"com.velralio.taoflight.manager.ForecastManager", "INSTANCE"},
            {"com.velralio.myelong.usermanager.User", "instance"},
    };

    /** Forgets the singletons a new process would not have, and starts the server the app is pointed at. */
    static StandInServer startServer() throws Exception {
        for (String[] s : SINGLETONS) {
            java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            // The fields are static, so the receiver is null; nulling them keeps no state from an
            // earlier test in these fields.
            f.set(null, null);
        }
        FlightCityUtils.clearCityMap();
        StandInServer server = new StandInServer().start();
        Utils.setServerURL(server.url());
        return server;
    }

    static void login() {
        User.getInstance().login(CARD_NO, "session-1", "13800000001", "traveller@travel.example", 1);
    }

    /** Starts the page, lets its requests come back, and returns its controller. */
    static <T extends Activity> ActivityController<T> open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        // 1500 ms in 20 ms looper steps gives the page's requests time to come back from the
        // server threads.
        ScreenShots.runFor(1500);
        return controller;
    }

    /** Installs the stand-in flight plugin (test resource taoflight/flight_plugin_manifest.xml) as Mantis finds plugins. */
    static void installFlightPlugin(Context app) throws Exception {
        // Waits for the plugin threads of an earlier install before the platform is reset and
        // initialised again.
        PluginTestSupport.awaitMantisThreads();
        PluginTestSupport.reset();
        EPluginLoadPlatform.getInstance().initPlatform(app);
        ActivityStackManager.getInstance().init(app);
        ServiceStackManager.getInstance().init(app);
        File src = Files.createTempDirectory("flight-plugin").toFile();
        File manifest = new File(src, "AndroidManifest.xml");
        try (InputStream in = FlightTestSupport.class.getClassLoader().getResourceAsStream("taoflight/flight_plugin_manifest.xml")) {
            Files.copy(in, manifest.toPath());
        }
        File apk = new File(src, "flight.apk");
        // Needs aapt on the PATH and the framework resources at that fixed path; -f overwrites an
        // APK left from an earlier run.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
        // Draining the merged output keeps aapt from blocking on a full pipe before waitFor.
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        File dir = new File(ElongCloudManager.getInstance(app).getPluginPath(), "com.velralio.android.flight");
        dir.mkdirs();
        Files.copy(apk.toPath(), new File(dir, "flight.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The APK is copied in first, so scanning the directory finds it.
        ElongCloudManager.getInstance(app).findAllAPKFile(dir);
    }
}
