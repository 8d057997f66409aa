/*
 * Builds a one-plugin installation on disk and checks how intents carrying the route extras are
 * resolved against it. setUp writes a manifest with two activities, packages it with aapt into the
 * plugin directory and hands the plugin to Route.init. Each test then builds routed intents
 * through routeTo. BeforeRequest.loader and BeforeResponse.loader rewrite such an intent in place.
 * ABTest's static list is read by the request path and is emptied after each test.
 */
package com.velralio.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velralio.cloud.entity.PluginInfo;
import com.velralio.communication.entity.Params;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The plugin route hooks: BeforeRequest resolves a plugin page of a registered plugin through Route,
 * with its A/B test page and parameter types; BeforeResponse only routes and checks the plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private static final String PKG = "com.velralio.android.sample";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so a test can flip the disable flag on the same record and pass it to Route.setPlugin
     * again.
     */
    private PluginInfo plugin;

    @Before
    public void setUp() throws Exception {
        File dir = folder.newFolder(PKG);
        File manifest = new File(dir, "AndroidManifest.xml");
        // The meta-data on HotelListActivity declares the type of cityId, which getParamType reads
        // back as Params.Type.string; HotelListActivityB declares none and serves only as the A/B
        // page.
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + PKG + "\">"
                + "<application>"
                + "<activity android:name=\".HotelListActivity\"><meta-data android:name=\"cityId\" android:value=\"string\"/></activity>"
                + "<activity android:name=\".HotelListActivityB\"/>"
                + "</application></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "sample.apk");
        // stderr is merged into stdout so one stream carries all aapt output. Java evaluates the
        // message argument before waitFor, so the output is read to its end first and the child
        // cannot block on a full pipe. If the exit code is not 0, that output becomes the failure
        // message.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
        assertEquals(new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8), 0, aapt.waitFor());
        plugin = new PluginInfo();
        plugin.setName(PKG);
        plugin.setPath(dir.getAbsolutePath());
        Route.init(Collections.singletonList(plugin));
    }

    @After
    public void tearDown() {
        // ABTest.list is static, so without this the A/B mapping set in one test would redirect
        // HotelListActivity in the next.
        ABTest.list.clear();
    }

    /**
     * The three extras mark the intent for routing: the first carries com, the others the target
     * plugin package and the bare page name that loader joins into PKG + "." + page.
     */
    private static Intent routeTo(String page) {
        Intent intent = new Intent();
        intent.putExtra("___ROUTE_INTENT_KEY___", "com");
        intent.putExtra("______TO_PACKAGE_KEY______", PKG);
        intent.putExtra("______TO_PAGE_KEY______", page);
        return intent;
    }

    @Test
    public void registeredPageIsRoutedWithItsAbTestPageAndParamTypes() {
        assertTrue(Route.isInit());
        Intent intent = routeTo("HotelListActivity");
        assertTrue(BeforeRequest.loader(intent));
        assertEquals(PKG + ".HotelListActivity", intent.getComponent().getClassName());
        // The action becomes the bare page name, not the class name.
        assertEquals("HotelListActivity", intent.getAction());

        ABTest.setData(PKG, "HotelListActivity", "HotelListActivityB");
        Intent tested = routeTo("HotelListActivity");
        assertTrue(BeforeRequest.loader(tested));
        // With HotelListActivity mapped to HotelListActivityB, the same request now lands on the B
        // page.
        assertEquals(PKG + ".HotelListActivityB", tested.getComponent().getClassName());

        assertTrue(Route.isHasThisPage(PKG, "HotelListActivityB"));
        assertEquals(Params.Type.string, Route.getParamType(PKG, "HotelListActivity", "cityId"));
        // hotelId is not declared in the manifest, so no type is known for it.
        assertNull(Route.getParamType(PKG, "HotelListActivity", "hotelId"));
    }

    @Test
    public void unknownPageOrDisabledPluginIsRefusedAndAPlainIntentPasses() {
        assertFalse(BeforeRequest.loader(routeTo("FlightListActivity")));
        assertFalse(Route.isHasThisPage("com.velralio.android.other", "HotelListActivity"));

        // Without the route extras the intent is left alone: loader returns true and the action
        // stays unset.
        Intent plain = new Intent().setClassName(PKG, PKG + ".HotelListActivity");
        assertTrue(BeforeRequest.loader(plain));
        assertNull(plain.getAction());

        plugin.setDisable(true);
        // Once the changed record is passed back through setPlugin, even the registered page is
        // refused.
        Route.setPlugin(plugin);
        assertFalse(BeforeRequest.loader(routeTo("HotelListActivity")));
    }

    @Test
    public void beforeResponseRoutesWithoutNamingTheActionAndSwallowsARefusal() {
        // The A/B mapping is registered first to show that BeforeResponse does not apply it and
        // sets no action.
        ABTest.setData(PKG, "HotelListActivity", "HotelListActivityB");
        Intent intent = routeTo("HotelListActivity");
        BeforeResponse.loader(intent);
        assertEquals(PKG + ".HotelListActivity", intent.getComponent().getClassName()); // no A/B page
        assertNull(intent.getAction());

        Intent unknown = routeTo("FlightListActivity");
        BeforeResponse.loader(unknown); // logged, not thrown
        // A refused page leaves the component unset, so nothing points at a missing class.
        assertNull(unknown.getComponent());
    }
}
