/*
 * Exercises the plugin platform inside Robolectric: a sample plugin is installed and hired by
 * EPluginLoadPlatform, and its pages, resources, receiver and service are reached through host
 * stubs. setUp waits for the threads Mantis starts and calls PluginTestSupport.reset. It then
 * initialises the platform and both stack managers on the application, and clears SampleReceiver's
 * static record. Tests either install the plugin and let Mantis hire it on demand, or call doHire
 * on the installed path directly. They then resolve intents and build the resulting stub with
 * PluginTestSupport.stub.
 */
package com.velralio.mobile.plugin.platform;

import static com.velralio.mobile.plugin.platform.PluginTestSupport.PAGE;
import static com.velralio.mobile.plugin.platform.PluginTestSupport.PKG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.PluginTransitCenterActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.mobile.plugin.baseactivity;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.hr.ServiceStackManager;
import com.velralio.mobile.plugin.model.EPluginItem;
import com.velralio.mobile.plugin.utils.PT;
import com.velralio.mobile.plugin.utils.ServiceFactory;
import com.velralio.mobile.plugin.utils.SimpleActivityHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PluginPlatformTest {

    /**
     * Class name of the host stub activity that the plugin pages here are launched through;
     * hostStubAloneClearsStackAndOpensHome checks that it loads as baseactivity.
     */
    private static final String STUB = "com.velralio.mobile.plugin.baseactivity";
    private Application app;
    private EPluginLoadPlatform platform;

    @Before
    public void setUp() throws Exception {
        PluginTestSupport.awaitMantisThreads();
        PluginTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        platform = EPluginLoadPlatform.getInstance();
        platform.initPlatform(app);
        ActivityStackManager.getInstance().init(app);
        ServiceStackManager.getInstance().init(app);
        // received is a static list, cleared so each test counts only its own broadcasts.
        SampleReceiver.received.clear();
    }

    /** The plugin page opens in the host stub, runs on the plugin's context and inflates its layout. */
    @Test
    public void mainIntentOpensPluginPageInHostStub() throws Exception {
        PluginTestSupport.install(app);
        Intent intent = Mantis.getPluginMainIntent(app, PKG, PAGE);

        // The intent targets the host package, not the plugin, so Android starts the stub;
        // SINGLE_TOP is set on it.
        assertEquals(app.getPackageName(), intent.getComponent().getPackageName());
        assertEquals(STUB, intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // The stack already records the plugin page before the stub is created.
        ServiceFactory.ServiceItem top = ActivityStackManager.getInstance().getTopActInfo();
        assertEquals(PKG, top.pkg);
        assertEquals(PAGE, top.name);

        // Building the stub yields the plugin's SamplePageActivity itself.
        SamplePageActivity page = (SamplePageActivity) PluginTestSupport.stub(intent).setup().get();
        EPluginItem item = platform.getWorker(PKG).getPluginItem();
        assertSame(item.getResources(), page.getResources());
        // The view id is looked up in the plugin's package, because the layout comes from the
        // plugin's resources.
        TextView text = page.findViewById(page.getResources().getIdentifier("plugin_text", "id", PKG));
        assertEquals("Plugin page", text.getText().toString());
        // Only the adjust bits of softInputMode are compared; the state bits are masked out.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                page.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);

        // Finishing the page pops its entry and leaves the stack empty.
        page.finish();
        assertNull(ActivityStackManager.getInstance().getTopActInfo());
    }

    /** A resource the plugin lacks comes from the host. */
    @Test
    public void pluginResourcesFallBackToHost() throws Exception {
        platform.doHire(PluginTestSupport.install(app).getPath());
        Resources res = platform.getWorker(PKG).getPluginItem().getResources();
        // R.string.app_name is a host resource, yet the plugin's Resources return the same string,
        // and the same id under the host package.
        assertEquals(app.getString(R.string.app_name), res.getString(R.string.app_name));
        assertEquals(R.string.app_name, res.getIdentifier("app_name", "string", app.getPackageName()));
    }

    /** A bare tag outside android.widget, such as SurfaceView, is left to the inflater's own lookup. */
    @Test
    public void pluginInflateFactoryLeavesOtherBareTagsToTheInflater() throws Exception {
        platform.doHire(PluginTestSupport.install(app).getPath());
        LayoutInflater.Factory factory = platform.getWorker(PKG).getPluginItem().getCustomViewInflateFactory();
        // null leaves the tag for the inflater to resolve itself; a bare TextView, which lives in
        // android.widget, is built by the factory.
        assertNull(factory.onCreateView("SurfaceView", app, Robolectric.buildAttributeSet().build()));
        assertTrue(factory.onCreateView("TextView", app, Robolectric.buildAttributeSet().build()) instanceof TextView);
    }

    /** A loaded plugin is hired again when the cloud DB holds another version of it. */
    @Test
    public void mainIntentRehiresPluginOfOtherVersion() throws Exception {
        PluginTestSupport.install(app);
        Mantis.getPluginMainIntent(app, PKG, PAGE);
        EPluginLoadPlatform.EPluginPlatformWorker first = platform.getWorker(PKG);
        Mantis.getPluginMainIntent(app, PKG, PAGE);
        // A second call for the same version reuses the hired worker.
        assertSame(first, platform.getWorker(PKG));

        PluginInfo info = ElongCloudManager.getInstance(app).findPluginInfoByPackageName(PKG);
        // The stored record is rewritten with version 8, so the next call finds a version other
        // than the hired one and hires a new worker.
        info.setVersion(8);
        ElongCloudManager.pluginDAO.addPluginInfo(info);
        Mantis.getPluginMainIntent(app, PKG, PAGE);
        assertNotSame(first, platform.getWorker(PKG));
    }

    @Test
    public void pluginIntentFailsForMissingPluginOrPage() throws Exception {
        // Nothing is installed yet, so the lookup throws NameNotFoundException.
        try {
            Mantis.getPluginIntent(app, PKG, PAGE);
            fail("no plugin installed");
        } catch (PackageManager.NameNotFoundException expected) {
        }
        PluginTestSupport.install(app);
        try {
            // With the plugin installed, a class it does not declare as a page fails the same way.
            Mantis.getPluginIntent(app, PKG, "com.velralio.android.sample.NoSuchActivity");
            fail("page not declared");
        } catch (PackageManager.NameNotFoundException expected) {
        }
        // Neither failure leaves an entry on the stack.
        assertNull(ActivityStackManager.getInstance().getTopActInfo());
    }

    /** The trampoline opens the plugin page with the caller's extras and closes. */
    @Test
    public void transitCenterStartsPluginPage() throws Exception {
        PluginTestSupport.install(app);
        // package and action name the plugin page; orderId is an arbitrary extra that must be
        // passed through.
        Intent start = new Intent().putExtra("package", PKG).putExtra("action", PAGE).putExtra("orderId", "42");
        // create alone is enough, because the trampoline starts the page and finishes during that
        // step.
        PluginTransitCenterActivity ptc = Robolectric.buildActivity(PluginTransitCenterActivity.class, start).create().get();

        Intent next = shadowOf(ptc).getNextStartedActivity();
        assertEquals(STUB, next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("orderId"));
        assertEquals(PAGE, ActivityStackManager.getInstance().getTopActInfo().name);
        assertTrue(ptc.isFinishing());
    }

    /** The host stub started with nothing registered, or for a plugin that is not loaded, empties the stack and opens the home tab. */
    @Test
    public void hostStubAloneClearsStackAndOpensHome() throws Exception {
        assertSame(baseactivity.class, app.getClassLoader().loadClass(STUB));
        ServiceFactory.ServiceItem item = ServiceFactory.getServiceItem(PKG, PAGE, 9527);
        // An entry is pushed for a page whose plugin is not hired in this test, so the stub has
        // nothing to load.
        ActivityStackManager.getInstance().onActivityPreStart(item);
        baseactivity stub = (baseactivity) PluginTestSupport.stub(new Intent().setClassName(app, STUB).putExtra("k", "v")).create().get();

        assertNull(ActivityStackManager.getInstance().getTopActInfo());
        Intent next = shadowOf(stub).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP makes the home tab replace whatever the host task held above it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(stub.isFinishing());
        // The home screen is built from that intent to show that it starts and inflates its
        // container.
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.homeContainer));
    }

    /** A translucent plugin page opens in the translucent host stub and runs there. */
    @Test
    public void translucentPluginPageRunsInTranslucentStub() throws Exception {
        platform.doHire(PluginTestSupport.install(app).getPath());
        // PT.startActivity maps the plugin's translucent page to the STUB + "_translucent"
        // variant.
        Intent intent = PT.startActivity(new Intent().setClassName(app, SampleTranslucentActivity.class.getName()));

        assertEquals(STUB + "_translucent", intent.getComponent().getClassName());
        Activity page = PluginTestSupport.stub(intent).setup().get();
        assertSame(SampleTranslucentActivity.class, page.getClass());
        TextView text = page.findViewById(page.getResources().getIdentifier("plugin_text", "id", PKG));
        assertEquals("Plugin page", text.getText().toString());
    }

    /** A broadcast for a plugin receiver's action reaches it, with the plugin's context. */
    @Test
    public void pluginReceiverGetsBroadcast() throws Exception {
        platform.doHire(PluginTestSupport.install(app).getPath());
        // Only PING is an action the plugin receiver handles, so OTHER must not reach it.
        app.sendBroadcast(new Intent("com.velralio.android.sample.PING"));
        app.sendBroadcast(new Intent("com.velralio.android.sample.OTHER"));
        // Broadcast delivery is queued on the main looper and runs here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, SampleReceiver.received.size());
        assertEquals("com.velralio.android.sample.PING", SampleReceiver.received.get(0).getAction());
        assertSame(platform.getWorker(PKG).getPluginItem().getApplication(), SampleReceiver.lastContext);
    }

    /** A plugin service started from a plugin page is mapped to a host base service, recorded, and runs there. */
    @Test
    public void pluginServiceMapsToBaseService() throws Exception {
        platform.doHire(PluginTestSupport.install(app).getPath());
        String service = "com.velralio.mobile.plugin.platform.SampleService";
        // The start is issued on behalf of PAGE, which puts the service on the plugin's stack.
        Intent intent = SimpleActivityHelper.overrideStartService(app, PAGE, new Intent().setClassName(app, service));

        String base = intent.getComponent().getClassName();
        // The plugin service is replaced by one of the host's baseservice_ classes, and the
        // platform's registry maps that name back to the plugin class.
        assertTrue(base.startsWith("com.velralio.mobile.plugin.baseservice_"));
        assertEquals(service, platform.getPlugBaseLoader().getRegisteredItem(base).name);
        assertEquals(PKG, ServiceStackManager.getInstance().getStackPkgNames().get(0));
        // The stack is also written to the servicestackinfo preferences under stackInfos.
        assertTrue(app.getSharedPreferences("servicestackinfo", 0).getString("stackInfos", "").contains(service));

        // AppComponentFactory loads the class by name from the app's class loader, which resolves
        // the base name to SampleService. That service then runs start with the mapped intent and
        // the plugin's resources.
        Service made = new AppComponentFactory().instantiateService(app.getClassLoader(), base, intent);
        ServiceController.of(made, intent).create().startCommand(0, 1);
        assertSame(SampleService.class, made.getClass());
        assertSame(intent, SampleService.started);
        assertSame(platform.getWorker(PKG).getPluginItem().getResources(), made.getResources());
    }
}
