package com.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Activity.MainActivity;
import com.app.Models.KnotModel;
import com.app.Utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user reaches them: each screen is built from the intent that the
 * previous one started.
 */
final class Screens {
    private Screens() {
    }

    /** The main screen of a first run, which copies the bundled data to the local files. */
    static MainActivity main() {
        // setup() runs create, start and resume, so the first-run copy has finished before the
        // screen is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the given one started last, built and resumed. */
    static Activity next(Activity from) {
        // Robolectric removes the intent from the started queue, so each call gets the next one;
        // if nothing was started it returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity screen, int id) {
        // Runs pending main-thread work first so that adapter and layout posts have produced rows.
        idle();
        return screen.findViewById(id);
    }

    static View row(Activity screen, int id, int position) {
        // Only rows that have been laid out have a holder; an off-screen position gives null and
        // this throws.
        return list(screen, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for work that a background thread hands to the main thread, such as a filter's results. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about 2 seconds, idling each round so posted results are
        // delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold once polling stops.
        assertTrue(done.getAsBoolean());
    }

    /** The favourite flag of a knot in "savedJson" (the category tree) and in "knots_types". */
    static boolean[] favorite(String name) {
        // Index 0 is the tree, index 1 is the flat list; each is true if any knot with that name
        // is a favourite.
        boolean[] flags = new boolean[2];
        for (KnotModel category : FileUtils.readLocal(RuntimeEnvironment.getApplication())) {
            for (KnotModel sub : category.getSUBCATEGORY_KNOT()) {
                for (KnotModel knot : sub.getKNOTS()) {
                    flags[0] |= knot.getName().equals(name) && knot.getFavorite();
                }
            }
        }
        for (KnotModel knot : FileUtils.readLocalKnot(RuntimeEnvironment.getApplication())) {
            flags[1] |= knot.getName().equals(name) && knot.getFavorite();
        }
        return flags;
    }
}
