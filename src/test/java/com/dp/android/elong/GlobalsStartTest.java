/*
 * Checks in one Robolectric test that the manifest's Application is Globals and that starting it
 * wired up the app's parts. These are the shared context in Globals, NetConfig and Savior, the API
 * key, request headers, the ab-test URL, location support, the push client id, the image loader
 * and the start time stamp.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velralio.abtest.ABTUtils;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.ProcessConfig;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.walleapm.WalleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Application named in the manifest starts the app's parts.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalsStartTest
{
    @Test
    public void applicationFromManifestStartsTheParts()
    {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Globals);
        assertSame(app, Globals.getContext());
        assertSame(app, NetConfig.getContext());
        assertEquals(AppConstants.NEW_API_SECRET_KEY, ProcessConfig.apiKey);
        // headers of a request come from the session client the start set
        RequestOption option = new RequestOption();
        option.setHusky(ElongAPI.loginSecurityLevel);
        option.process();
        assertNotNull(option.getHttpHeader().get("UserTraceId"));
        assertSame(app, Savior.getContext());
        // The ab-test server is expected at SERVER_URL with abtest/ appended.
        assertEquals(AppConstants.SERVER_URL + "abtest/", ABTUtils.getConfig().getServerUrl());
        assertNotNull(WalleContext.getInstance().getLocationSupport());
        // A non-null client id shows the push SDK was started with this app.
        assertNotNull(PushManager.getInstance().getClientid(app));
        assertTrue(ImageLoader.getInstance().isInited());
        // A positive time stamp shows the start recorded when it ran.
        assertTrue(ElongActiveChecker.getAppStartTimeStamp() > 0);
    }
}
