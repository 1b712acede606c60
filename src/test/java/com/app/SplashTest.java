/*
 * Checks how Splash behaves at launch under Robolectric. On a first launch with a fresh session,
 * stored data is cleared and the login flag is set. On a later launch, stored data is kept as it
 * is. Both cases share one helper, which steps the main looper's clock to check that MainActivity
 * starts at 2 seconds and not sooner.
 */
package com.app;

import android.app.Application;
import android.content.Intent;

import com.app.Activity.MainActivity;
import com.app.Activity.Splash;
import com.app.Utils.FileUtils;
import com.app.Utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Application app = RuntimeEnvironment.getApplication();

    /** Starts Splash and checks that it opens MainActivity after 2 seconds, and not before. */
    private void launchOpensMain() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advancing 1900 ms and then 100 ms more places the start between 1.9 and 2 seconds. A
        // shorter delay fails the null check, and a longer one fails the class check.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchClearsDataSetsFlagAndOpensMain() {
        // A placeholder saved before launch shows whether Splash removes it; afterwards
        // readDataFile is expected to return null.
        FileUtils.saveDataFile("savedJson", "[]", app);
        launchOpensMain();
        assertNull(FileUtils.readDataFile("savedJson", app));
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void laterLaunchKeepsDataAndOpensMain() {
        // Marking the session as logged in beforehand makes this launch count as a later one.
        new SessionManager(app).setIsLogin(true);
        // Building MainActivity must leave savedJson in place, because the next line calls
        // replaceFirst on it.
        Screens.main();
        // Flipping only the first favorite flag makes the saved content differ from a fresh copy,
        // so a reset by Splash would fail the comparison below.
        String saved = FileUtils.readDataFile("savedJson", app).replaceFirst("\"favorite\":false", "\"favorite\":true");
        FileUtils.saveDataFile("savedJson", saved, app);
        launchOpensMain();
        assertEquals(saved, FileUtils.readDataFile("savedJson", app));
        assertNotNull(FileUtils.readDataFile("knots_types", app));
    }
}
