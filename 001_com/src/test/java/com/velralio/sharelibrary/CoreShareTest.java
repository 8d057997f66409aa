package com.velralio.sharelibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.velralio.activity.myelong.MyElongWeixinShareReceiver;
import com.velralio.sharelibrary.util.ElongWxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing (C14, C19) on a host without WeChat: the share is not taken, and the share result receiver
 * reports success to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreShareTest {

    @Test
    public void withoutWeChatASharedPageIsNotTaken() {
        Bitmap thumb = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.BLUE);
        assertFalse(ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(RuntimeEnvironment.getApplication(),
                ElongShareWXType.SHARE_2_SESSION, "http://m.travel.test/pay", "Pay for me", "Order 42", "tx-1", thumb));
        assertFalse(ElongWxUtil.getInstance().installWeiXinApp(RuntimeEnvironment.getApplication()));
        assertFalse(ElongWxUtil.getInstance().weixinUsable(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anyShareResultBroadcastCountsAsSuccess() {
        final boolean[] success = { false };
        MyElongWeixinShareReceiver receiver = MyElongWeixinShareReceiver.getInstance(() -> success[0] = true);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("any"));
        assertTrue(success[0]);
    }
}
