/*
 * Checks that the floating debug ball and its panel take turns on screen, and that the panel's
 * buttons start FlightDebugActivity with a debugType extra naming the chosen page.
 */
package com.velralio.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.activity.FlightDebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The floating ball opens the debug panel, whose buttons open FlightDebugActivity, and the
 * panel folds back into the ball.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugViewTest {

    @Test
    public void panelOpensDebugPagesAndFoldsBackIntoTheBall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LevitatedSphereImageView sphere = new LevitatedSphereImageView(activity);
        // The panel is a private field of the ball, so it is read by reflection to check its
        // visibility and click its buttons.
        Field f = LevitatedSphereImageView.class.getDeclaredField("mDebugView");
        f.setAccessible(true);
        DebugView panel = (DebugView) f.get(sphere);
        assertTrue(sphere.isShow());
        assertFalse(panel.isShow());

        // Hiding the ball is what opens the panel; the two are never shown at once in this test.
        sphere.hide();
        assertTrue(panel.isShow());
        panel.findViewById(R.id.home_debug_server).performClick();
        Intent server = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightDebugActivity.class.getName(), server.getComponent().getClassName());
        assertEquals(DebugView.DEBUG_SERVER, server.getIntExtra("debugType", -1));
        panel.findViewById(R.id.home_debug_show_log).performClick();
        assertEquals(DebugView.DEBUG_SHOW_LOG, shadowOf(activity).getNextStartedActivity().getIntExtra("debugType", -1));

        panel.findViewById(R.id.click_pack_up).performClick();
        assertFalse(panel.isShow());
        assertTrue(sphere.isShow());
    }
}
