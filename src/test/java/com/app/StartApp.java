/*
 * Launches the app the way a launcher would: it resolves the package's launch intent to its
 * activity class and advances the main looper by 2 seconds so the splash's delayed start fires. It
 * then builds the activity that was started and prints its title and the drawable resource name of
 * each tile's image. Nothing is asserted; all results go to standard output.
 */
package com.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.netknots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from the manifest's launcher entry, lets the splash's 2 seconds
 * pass and prints the screen it lands on. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared as a launcher, and
        // the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // With less time than the splash delay, no activity has been started yet and next would be
        // null.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        System.out.println("Started " + splash.getClass().getSimpleName() + ", landed on " + screen.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) screen.findViewById(R.id.screentitle)).getText());
        RecyclerView tiles = screen.findViewById(R.id.recycler);
        // getChildCount counts only the rows laid out as children, so tiles outside the laid-out
        // area are not printed.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            // The drawable's shadow records the resource id it was loaded from, and
            // getResourceEntryName turns that id into its name.
            int image = shadowOf(((ImageView) tile.findViewById(R.id.fishing)).getDrawable()).getCreatedFromResId();
            System.out.println("Tile " + (i + 1) + ": " + screen.getResources().getResourceEntryName(image));
        }
    }
}
