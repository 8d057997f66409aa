package com.velralio.sharelibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.velralio.activity.myelong.MyElongWeixinShareReceiver;
import com.velralio.sharelibrary.util.ElongWxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Sharing (C14, C19): WeChat counts as installed only when its launch page resolves, and the share
 * result receiver reports success to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreShareTest {

    @Test
    public void weChatCountsAsInstalledOnlyWhenItsLaunchPageResolves() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ElongWxUtil.getInstance().installWeiXinApp(app));

        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(launcher, filter);
        assertTrue(ElongWxUtil.getInstance().installWeiXinApp(app));
    }

    @Test
    public void anyShareResultBroadcastCountsAsSuccess() {
        final boolean[] success = { false };
        MyElongWeixinShareReceiver receiver = MyElongWeixinShareReceiver.getInstance(() -> success[0] = true);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("any"));
        assertTrue(success[0]);
    }
}
