package com.velralio.activity.myelong;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.hotel.HotelOrderEntity;
import com.velralio.myelong.usermanager.User;
import com.velralio.zxing.activity.QrcodeAuthorizeWebLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubs.server.CoreActions;
import stubs.server.StandInServer;

/**
 * Screens of a logged-in user against the stand-in server: the check-in feedback list and the
 * QR web-login authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreAccountScreensTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = new StandInServer().start();
        server.addKey(AppConstants.NEW_API_SECRET_KEY);
        Utils.setServerURL(server.url());
        User.getInstance().login(240000000001L, "session-1", "13800000001", null, 1);
    }

    @After
    public void tearDown() {
        server.stop();
        Utils.setServerURL("http://mobile-api.example/");
        User.getInstance().logout();
    }

    @Test
    public void theFeedbackListShowsOrdersAwaitingFeedbackAndOpensTheFeedbackPage() throws Exception {
        MyElongUserFeedBackHotelListActivity activity = Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.myelong_hotel_feedback_list);
        // The order list loads asynchronously, so the adapter is set only once the answer arrives.
        waitUntil(() -> list.getAdapter() != null);

        // The order request carries the logged-in user's card number.
        assertEquals("240000000001", String.valueOf(server.last("getHotelOrderList").json().get("CardNo")));
        // Only orders 9001 and 9003 appear, in that order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(9001, ((HotelOrderEntity) list.getAdapter().getItem(0)).getOrderNo());
        assertEquals(9003, ((HotelOrderEntity) list.getAdapter().getItem(1)).getOrderNo());
        // The row view is built straight from the adapter, without a layout pass, to read its name
        // and status text.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Old Town Lodge", ((TextView) row.findViewById(R.id.hotel_feedback_item_name)).getText().toString());
        assertEquals("待补充", ((TextView) row.findViewById(R.id.hotel_feedback_item_status)).getText().toString());

        // Clicking a row first fetches the feedback URL from app config under the key
        // android_checkinfeedbackurl, then starts the web page.
        row.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("android_checkinfeedbackurl", server.last("getAppConfig").json().getString("AppKey"));
        String url = page.getStringExtra("url");
        // The URL is the configured base plus the order number, empty access and refresh values
        // and the card number; prefix and suffix are checked separately, leaving the part between
        // them unchecked.
        assertTrue(url, url.startsWith("http://m.travel.example/checkinfeedback?orderNo=9003&access=&refresh=&card=240000000001"));
        // The tail adds channel, client, version and from fields, and the session id from login.
        assertTrue(url, url.endsWith("&channel=ewlocal&client=3&version=1.0&from=1&session=session-1"));
    }

    @Test
    public void theQrWebLoginAuthorisesOrCancelsItsSession() throws Exception {
        Intent intent = new Intent(Globals.getContext(), QrcodeAuthorizeWebLoginActivity.class);
        intent.putExtra("WebSessionId", "web-1");
        QrcodeAuthorizeWebLoginActivity activity = Robolectric.buildActivity(QrcodeAuthorizeWebLoginActivity.class, intent).setup().get();
        // Authorising sends loginWebByApp and finishes the activity only once the answer arrives,
        // hence the wait.
        activity.findViewById(R.id.qrcode_authorize_web_login).performClick();
        waitUntil(activity::isFinishing);
        // Status 2 is what CoreActions records for the authorised session web-1.
        assertEquals("2", CoreActions.webLoginStatus("web-1"));
        assertEquals("240000000001", String.valueOf(server.last("loginWebByApp").json().get("UserCardNo")));

        // The same intent is reused with a second session id for the cancel case.
        intent.putExtra("WebSessionId", "web-2");
        QrcodeAuthorizeWebLoginActivity other = Robolectric.buildActivity(QrcodeAuthorizeWebLoginActivity.class, intent).setup().get();
        other.findViewById(R.id.qrcode_authorize_web_login_cancel).performClick();
        // Cancel finishes the activity at once, before the server has heard anything, so the
        // status is still unset.
        assertTrue("cancel closes at once", other.isFinishing());
        assertNull(CoreActions.webLoginStatus("web-2"));
        // The cancel report arrives later and records status 3.
        waitUntil(() -> CoreActions.webLoginStatus("web-2") != null);
        assertEquals("3", CoreActions.webLoginStatus("web-2"));
    }
}
