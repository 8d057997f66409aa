/*
 * Checks the WeChat install test against the Robolectric package manager and the callback of the
 * share result receiver. The payment tests' installWeChat adds WeChat's launch activity between
 * two checks. The receiver is called directly, without being registered.
 */
package com.velralio.sharelibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.velralio.activity.myelong.MyElongWeixinShareReceiver;
import com.velralio.payment.PaymentTestSupport;
import com.velralio.sharelibrary.util.ElongWxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing: WeChat counts as installed only when its launch page resolves, and the share
 * result receiver reports success to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreShareTest {

    @Test
    public void weChatCountsAsInstalledOnlyWhenItsLaunchPageResolves() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh Robolectric device has no WeChat package, so the check is false until the launch
        // page is added.
        assertFalse(ElongWxUtil.getInstance().installWeiXinApp(app));

        PaymentTestSupport.installWeChat();
        assertTrue(ElongWxUtil.getInstance().installWeiXinApp(app));
    }

    @Test
    public void anyShareResultBroadcastCountsAsSuccess() {
        final boolean[] success = { false };
        // A one-element array lets the lambda flag that the callback ran.
        MyElongWeixinShareReceiver receiver = MyElongWeixinShareReceiver.getInstance(() -> success[0] = true);
        // The action "any" matches nothing in particular, which shows the receiver reports success
        // whatever the action is.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("any"));
        assertTrue(success[0]);
    }
}
