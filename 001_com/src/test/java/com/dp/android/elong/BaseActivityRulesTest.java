package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityRulesTest
{
    public static class Screen extends BaseActivity
    {
        Object[] networkError;

        @Override
        public void onNetWorkError(Object... params)
        {
            networkError = params;
        }
    }

    @Test
    public void checkNetworkResponseAcceptsOnlyAnswersWithoutIsError()
    {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(screen.checkNetworkResponse(JSONObject.parseObject("{\"IsError\":false}"), screen, "task"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertFalse(screen.checkNetworkResponse(JSONObject.parseObject("{\"IsError\":true,\"ErrorMessage\":\"no order\"}"), screen, "task"));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("no order", shadowOf(shown).getMessage().toString());
        assertNull(screen.networkError);

        // no answer at all is a network error, handed the caller's extras
        assertFalse(screen.checkNetworkResponse(null, screen, "task"));
        assertSame(screen, screen.networkError[0]);
        assertEquals("task", screen.networkError[1]);
    }
}
