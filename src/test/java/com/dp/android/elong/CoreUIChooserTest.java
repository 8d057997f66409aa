/*
 * Drives UIChooser end to end on one Robolectric activity. The layout holds three buttons: one
 * without a click listener, one with a listener, and one with a listener and a generated id. After
 * init adds the console window, shadow accelerometer events make the shake, touches go through
 * work, and drawing the console shows which button was snapshot. A second init must not add
 * another window.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The debug overlay: a strong shake along y shows the console over the app, and a touch picks
 * the view with a click listener under the finger, whose snapshot the console then draws.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUIChooserTest {

    @Test
    public void aShakeShowsTheConsoleAndATouchPicksTheListenedViewUnderTheFinger() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button plain = new Button(activity);
        Button listened = new Button(activity);
        listened.setOnClickListener(v -> { });
        root.addView(plain, 300, 120);
        root.addView(listened, 300, 120);
        Button generated = new Button(activity); // made in code: its id has no resource name
        generated.setId(View.generateViewId());
        generated.setOnClickListener(v -> { });
        root.addView(generated, 300, 120);
        activity.setContentView(root);
        // Idling the main looper lays the views out, so getLocationOnScreen below returns real
        // positions.
        shadowOf(Looper.getMainLooper()).idle();

        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before UIChooser is built and init runs, so an accelerometer is
        // there to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        UIChooser chooser = new UIChooser(activity);
        chooser.init(activity);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The console is taken as the newest window view, which init has just added; it starts
        // hidden.
        View console = windows.get(windows.size() - 1);
        assertEquals(View.GONE, console.getVisibility());

        Thread.sleep(1050); // a shake counts once a second at most
        // A y value of 12 is not a shake. The next event, at -21, is, and shows the console with a
        // toast.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {1f, 12f, 9.8f}).build());
        assertFalse(chooser.isShow);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {1f, -21f, 9.8f}).build());
        assertTrue(chooser.isShow);
        assertEquals(View.VISIBLE, console.getVisibility());
        assertEquals("打开调试", ShadowToast.getTextOfLatestToast());

        int[] at = new int[2];
        plain.getLocationOnScreen(at);
        // Each touch lands 10 pixels inside a button. The plain one has no listener and must not
        // be picked; the listened one must.
        chooser.work(activity.getWindow().getDecorView(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        listened.getLocationOnScreen(at);
        chooser.work(activity.getWindow().getDecorView(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap is one pixel larger than the console because createBitmap throws on a zero
        // width or height. Drawing the console is what makes the picked view's snapshot get taken.
        console.draw(new Canvas(Bitmap.createBitmap(console.getWidth() + 1, console.getHeight() + 1, Bitmap.Config.ARGB_8888)));
        // An enabled drawing cache is the trace that a view's snapshot was drawn.
        assertTrue(listened.isDrawingCacheEnabled());
        assertFalse(plain.isDrawingCacheEnabled());

        generated.getLocationOnScreen(at);
        chooser.work(activity.getWindow().getDecorView(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        console.draw(new Canvas(Bitmap.createBitmap(console.getWidth() + 1, console.getHeight() + 1, Bitmap.Config.ARGB_8888)));
        // A view whose id was made in code is still picked.
        assertTrue(generated.isDrawingCacheEnabled());

        int count = WindowManagerGlobal.getInstance().getWindowViews().size();
        chooser.init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // A second init on the same activity must leave the window count unchanged.
        assertEquals(count, WindowManagerGlobal.getInstance().getWindowViews().size());
    }
}
