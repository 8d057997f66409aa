/*
 * Runs deep links through a freshly set-up plugin platform under Robolectric. setUp rebuilds the
 * platform, stack managers, installed plugin and routes for every test, and link builds the jump
 * URL. The tests drive it either through UrlJumpActivity or straight through UrlJump.jump, then
 * read the Intent that was started.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.communication.Route;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.hr.ServiceStackManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.platform.PluginTestSupport;
import com.velralio.utils.MVTTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * Deep links: an elong:// link naming a plugin page opens that page with the link's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDeepLinkTest {

    private static final String PAGE = "com.velralio.android.sample/SamplePageActivity";
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Threads left from an earlier test are awaited and the support state is reset first.
        // Route.init comes last because it reads the plugin list that install has just put in
        // place.
        PluginTestSupport.awaitMantisThreads();
        PluginTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        EPluginLoadPlatform.getInstance().initPlatform(app);
        ActivityStackManager.getInstance().init(app);
        ServiceStackManager.getInstance().init(app);
        PluginTestSupport.install(app);
        Route.init(ElongCloudManager.getInstance(app).listPlugins());
    }

    /**
     * patha and paramsa are URL-encoded, so PAGE's slash arrives as %2F; mv=1 and of=push always
     * go in, and paramsa is left out on null.
     */
    private static String link(String paramsa) throws Exception {
        String url = "elong://jump?patha=" + URLEncoder.encode(PAGE, "UTF-8") + "&mv=1&of=push";
        return paramsa == null ? url : url + "&paramsa=" + URLEncoder.encode(paramsa, "UTF-8");
    }

    @Test
    public void aLinkOpensThePluginPageWithItsParameters() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link("{\"hotelId\":\"h-9\"}")));
        UrlJumpActivity activity = Robolectric.buildActivity(UrlJumpActivity.class, view).setup().get();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("h-9", page.getStringExtra("hotelId"));
        // The link's of value is expected to land in MVTTools.OF.
        assertEquals("push", MVTTools.OF);
        assertTrue(activity.isFinishing());
        // The started Intent names a stub. PluginTestSupport.stub builds the real plugin class
        // from it, and that class must still see the link's hotelId and show the plugin's layout.
        Activity opened = PluginTestSupport.stub(page).setup().get();
        assertEquals(PluginTestSupport.PAGE, opened.getClass().getName());
        assertEquals("h-9", opened.getIntent().getStringExtra("hotelId"));
        TextView text = opened.findViewById(opened.getResources().getIdentifier("plugin_text", "id", PluginTestSupport.PKG));
        assertEquals("Plugin page", text.getText().toString());
    }

    @Test
    public void aLinkWithoutParametersOpensThePageAndAnUndeclaredParameterDoesNot() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlJump.jump(from, link(null)));
        assertNull(shadowOf(from).getNextStartedActivity().getStringExtra("hotelId"));

        // cityId is not a declared parameter of the page, so jump is expected to return false and
        // start nothing.
        assertFalse(UrlJump.jump(from, link("{\"cityId\":\"0101\"}")));
        assertNull(shadowOf(from).getNextStartedActivity());
        // A link with only a raw, unencoded patha is not taken as a new-style jump.
        assertFalse(UrlJump.isNewUrlJump("elong://jump?patha=" + PAGE));
    }

    @Test
    public void aParameterValueMayHoldAnEqualsSign() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The value's own equals sign must survive parsing whole.
        assertTrue(UrlJump.jump(from, link("{\"hotelId\":\"a=b\"}")));
        assertEquals("a=b", shadowOf(from).getNextStartedActivity().getStringExtra("hotelId"));
    }
}
