/*
 * Drives the plugin platform's start-up through Mantis.initMantis and checks what it leaves
 * behind: the plugin unpacked from the host's assets, the host configuration, an activity stack
 * restored across a restart, and plugin-backed broadcast intents and fragments. Each test waits
 * for leftover platform threads before PluginTestSupport.reset, and start waits for those threads
 * again, so assertions see a finished start. A restart is simulated by reset followed by another
 * start on the same context.
 */
package com.dp.android.elong.mantis;

import static com.velralio.mobile.plugin.platform.PluginTestSupport.PAGE;
import static com.velralio.mobile.plugin.platform.PluginTestSupport.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.FragmentConfig;
import com.dp.android.elong.R;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.platform.PluginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.server.PluginActions;

/** Platform start-up, stack restore, host config, broadcast intent and plugin fragment. */
@RunWith(RobolectricTestRunner.class)
public class MantisStartTest {

    /**
     * A plain public static fragment with the default constructor, so loadFragmentHost can create
     * it from its class name alone.
     */
    public static class SampleFragment extends Fragment {
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Waits for threads left by an earlier test before reset, so late start-up work cannot
        // write into the state this test begins with.
        PluginTestSupport.awaitMantisThreads();
        PluginTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Blocks until the Mantis threads finish, because start-up work continues on them after
     * initMantis returns.
     */
    private void start(Context context) throws Exception {
        new Mantis().initMantis(context);
        PluginTestSupport.awaitMantisThreads();
    }

    @Test
    public void startInstallsPluginShippedInAssets() throws Exception {
        // Before any start the host configuration is not available, and reading it throws.
        try {
            HostConfig.getHostConfig();
            fail("host config before start");
        } catch (RuntimeException expected) {
        }
        // Empties the "maintis" preferences before the first start, so nothing left there by an
        // earlier test can change whether the assets are unpacked.
        app.getSharedPreferences("maintis", 0).edit().clear().commit();
        AssetManager assets = PluginTestSupport.assetsWith(app, "sample.zip", PluginActions.zip());
        // Serves the patched assets holding sample.zip, while every other call goes to the
        // application.
        Context context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        start(context);

        // The plugin is expected in a folder named after the archive, under the cloud manager's
        // plugin path, with its apk inside.
        File dir = new File(ElongCloudManager.getInstance(app).getPluginPath(), "sample");
        assertTrue(new File(dir, "sample.apk").isFile());
        PluginInfo row = ElongCloudManager.getInstance(app).findPluginInfoByPackageName(PKG);
        assertEquals(dir.getAbsolutePath(), row.getPath());
        assertEquals(7, row.getVersion());
        assertEquals(R.id.homeContainer, HostConfig.getHostConfig().getIndexContainerId());
        assertEquals(AppConstants.NEW_API_SECRET_KEY, HostConfig.getHostConfig().getAPIKey());

        // the same app version does not unpack its assets again
        new File(dir, "sample.apk").delete();
        // A reset and a second start on the same context stand for a relaunch of the same app
        // version; the apk deleted above must not come back.
        PluginTestSupport.reset();
        start(context);
        assertFalse(new File(dir, "sample.apk").exists());
    }

    @Test
    public void activityStackSurvivesRestart() throws Exception {
        start(app);
        PluginTestSupport.install(app);
        // Opening a plugin page puts it on the activity stack, which the restart below must
        // restore.
        Mantis.getPluginIntent(app, PKG, PAGE);

        PluginTestSupport.reset();
        start(app);
        EPluginLoadPlatform platform = EPluginLoadPlatform.getInstance();
        assertNotNull(platform.getWorker(PKG));
        assertEquals(PAGE, ActivityStackManager.getInstance().getTopActInfo().name);
        // After the restart, the app class loader resolves that fixed base-activity name to the
        // restored top page.
        assertEquals(PAGE, app.getClassLoader().loadClass("com.velralio.mobile.plugin.baseactivity").getName());
    }

    @Test
    public void broadcastIntentAndFragmentComeFromPlugin() throws Exception {
        start(app);
        // Without the plugin installed, the package lookup fails with NameNotFoundException.
        try {
            Mantis.getBroadcastIntent(app, PKG, "com.velralio.android.sample.PING");
            fail("plugin not installed");
        } catch (PackageManager.NameNotFoundException expected) {
        }
        PluginTestSupport.install(app);
        Intent intent = Mantis.getBroadcastIntent(app, PKG, "com.velralio.android.sample.PING");
        assertEquals("com.velralio.android.sample.PING", intent.getAction());
        // Building the intent also leaves a worker for the plugin in the platform.
        assertNotNull(EPluginLoadPlatform.getInstance().getWorker(PKG));

        // loadFragment returns null for RevisionHomeActivity here, while loading through the
        // plugin host below yields an instance of the class it is given.
        assertNull(Mantis.loadFragment(FragmentConfig.RevisionHomeActivity, app));
        assertTrue(ResMantis.loadFragmentHost(PKG, SampleFragment.class.getName(), "Sample", app) instanceof SampleFragment);
    }
}
