/*
 * Launches the app the way the home screen does, through the launcher intent from the package
 * manager, and expects the launched activity to open the site's URL with a view intent and then
 * finish itself.
 */
package com.syrelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the home screen does: its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheSite() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The process must run the app's own Application subclass declared in the manifest.
        assertTrue(app instanceof Application);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.syrelin.app");

        // The activity class is loaded by name from the launcher intent, so the test follows the
        // manifest's launcher entry, and setup() takes it through onCreate, where it starts the
        // URL and finishes.
        Activity activity = Robolectric.buildActivity(
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
            .setup().get();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://syrelin.example/", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
