package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velralio.payment.PaymentApi;
import com.velralio.taoflight.constants.MyElongAPI;
import com.velralio.walleapm.harvest.elongimpl.req.ApmApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CentralUtilsTest
{
    @Test
    public void setServerURLRepointsEveryServerAddress()
    {
        String oldRoot = AppConstants.SERVER_URL;
        String oldApm = ApmApi.applog.getUrl();
        try
        {
            Utils.setServerURL("http://127.0.0.1:8080");
            assertEquals("http://127.0.0.1:8080/", AppConstants.SERVER_URL);
            assertEquals("http://127.0.0.1:8080/user/", AppConstants.SERVER_URL_USER);
            assertEquals("http://127.0.0.1:8080/myelong/", AppConstants.SERVER_URL_NEWMYELONG);
            assertEquals("http://127.0.0.1:8080/savior/", AppConstants.SAVIOR_UPLOAD_URL);
            assertEquals(AppConstants.SERVER_URL_USER, ElongAPI.loginSecurityLevel.getUrl());
            assertEquals(AppConstants.SERVER_URL_NEW_FLIGHT, MyElongAPI.getTcGlobalRes.getUrl());
            assertEquals("http://127.0.0.1:8080/payment/", PaymentApi.getPayStatus.getUrl());
            assertEquals("http://127.0.0.1:8080/", ApmApi.applog.getUrl());
        }
        finally
        {
            Utils.setServerURL(oldRoot);
            ApmApi.applog.setUrl(oldApm);
        }
    }

    @Test
    public void aTypedServerAddressBecomesTheServerAndIsSaved()
    {
        String oldRoot = AppConstants.SERVER_URL;
        String oldApm = ApmApi.applog.getUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try
        {
            Utils.popupValueInputWindow(activity, 0, "server");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(" http://127.0.0.1:9090/ ");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("http://127.0.0.1:9090/iflight/", AppConstants.SERVER_URL_IFLIGHT);
            assertEquals("http://127.0.0.1:9090/", activity.getSharedPreferences("server_url", Context.MODE_PRIVATE)
                    .getString("serverurl", null));
        }
        finally
        {
            Utils.setServerURL(oldRoot);
            ApmApi.applog.setUrl(oldApm);
        }
    }

    @Test
    public void emptyMeansNullBlankNullTextOrEmptyObject()
    {
        assertTrue(Utils.isEmptyString(null));
        assertTrue(Utils.isEmptyString(" "));
        assertTrue(Utils.isEmptyString("null"));
        assertTrue(Utils.isEmptyString(new JSONObject()));
        assertFalse(Utils.isEmptyString("0"));
        JSONObject json = new JSONObject();
        json.put("orderNo", 1);
        assertFalse(Utils.isEmptyString(json));
    }

    @Test
    public void convertToIntTakesNumbersAndNumericTextElseDefault()
    {
        assertEquals(3, Utils.convertToInt(3, 0));
        assertEquals(7, Utils.convertToInt(" 7", 0));
        assertEquals(-1, Utils.convertToInt("x", -1));
        assertEquals(-1, Utils.convertToInt(null, -1));
    }
}
