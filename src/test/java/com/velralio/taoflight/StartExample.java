/*
 * Starts the app the way the launcher would and walks up to five screens against a StandInServer,
 * printing each one and saving a picture of it. Each screen is built from the current intent, then
 * time is let pass in 50 ms steps, up to 60 steps (3 s), until the activity starts another
 * activity of this app's package; starts that go outside the package are collected and printed
 * instead. The walk stops when a screen stays put or after the fifth screen, and it must end on
 * FlightsSearchActivity. The finally block shuts down every controller and the server even when an
 * assertion fails.
 */
package com.velralio.taoflight;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dp.android.elong.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: the program started the way Android starts it (the manifest's Application, then its
 * launcher) against the stand-in server, with time running. Each screen it reaches is printed (activity,
 * visible texts, open dialogs) and saved as target/start-N-Activity.png.
 * Run alone: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start();
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        try {
            // Points the app's network calls at the local server before any activity is built, so
            // the first screen already talks to it.
            Utils.setServerURL(server.url());
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher in the manifest", launch);
            System.out.println("Application: " + app.getClass().getName() + ", stand-in server: " + server.url());

            Intent next = launch;
            // n counts screens from 1; the loop ends when a screen produced no in-app intent (next
            // is null) or after the fifth screen.
            for (int n = 1; next != null && n <= 5; n++) {
                // The activity class is loaded from the intent's component name, so the walk
                // follows whatever class each page names.
                Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, next).setup();
                screens.add(controller);
                Activity activity = controller.get();
                // the page runs until it leaves for the next one, or 3 s when it stays
                next = null;
                List<String> system = new ArrayList<>();
                for (int t = 0; t < 60 && next == null; t++) {
                    ScreenShots.runFor(50);
                    Intent started = shadowOf(activity).getNextStartedActivity();
                    // Only an intent with a component in this app's package counts as the next
                    // screen; any other started intent is recorded by its action.
                    if (started != null && started.getComponent() != null
                            && started.getComponent().getPackageName().equals(app.getPackageName())) {
                        next = started;
                    } else if (started != null) {
                        // e.g. the system's permission request, a screen outside the app
                        system.add(started.getAction());
                    }
                }
                // Printed after polling, so the snapshot shows the screen after its timers ran,
                // including whether it is finishing because it moved on.
                show(n, activity, server);
                if (!system.isEmpty()) {
                    System.out.println("   asked the system for: " + system);
                }
            }
            // Checks the last screen reached, whether the walk ended by a screen staying or by the
            // five-screen limit.
            assertEquals("com.velralio.taoflight.activity.FlightsSearchActivity",
                    screens.get(screens.size() - 1).get().getClass().getName());
        } finally {
            // Controllers are torn down in the order they were built; a screen that already
            // finished still goes through pause, stop and destroy.
            for (ActivityController<? extends Activity> c : screens) {
                c.pause().stop().destroy();
            }
            server.stop();
        }
    }

    /**
     * Prints one screen's class, whether it is finishing, its visible texts, the texts of each
     * dialog ScreenShots reports as shown and every action the server received so far, then saves
     * a PNG named start-n-SimpleName and prints its path.
     */
    private static void show(int n, Activity activity, StandInServer server) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println();
        System.out.println("== screen " + n + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished, moved on)" : ""));
        System.out.println("   texts: " + ScreenShots.texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ScreenShots.shownDialogs()) {
            System.out.println("   dialog: " + ScreenShots.texts(dialog.getWindow().getDecorView()));
        }
        List<String> actions = new ArrayList<>();
        // The server's list holds all calls since it started, so later screens repeat the earlier
        // actions.
        for (StandInServer.Call call : server.received()) {
            actions.add(call.action);
        }
        System.out.println("   server actions so far: " + actions);
        File png = ScreenShots.save(activity, "start-" + n + "-" + name);
        System.out.println("   picture: " + png.getPath());
    }
}
