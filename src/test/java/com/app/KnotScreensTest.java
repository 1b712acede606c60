package com.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.Activity.Animation;
import com.app.Activity.Favorite;
import com.app.Activity.Instruction;
import com.app.Activity.KnotDescription;
import com.app.Activity.KnotSubCategory;
import com.app.netknots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KnotScreensTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The Bowline's screen, opened from its row in the Loop Knots list. */
    static Activity bowline() {
        // Bowline is row 1 of the alphabetical Loop Knots list.
        Activity loops = BrowsingTest.knots(1, 0);
        Screens.row(loops, R.id.recycler, 1).findViewById(R.id.main).performClick();
        return Screens.next(loops);
    }

    static int starBackground(Activity screen) {
        // On these screens the toolbar's add button is the star, and its background tells a marked
        // knot from an unmarked one.
        return shadowOf(screen.findViewById(R.id.addbutton).getBackground()).getCreatedFromResId();
    }

    @Test
    public void knotScreenShowsTheKnotFromTheListAndFromFavorites() {
        Activity bowline = bowline();
        assertEquals("Bowline", text(bowline, R.id.screentitle));
        assertTrue(text(bowline, R.id.des).startsWith("The bowline makes a loop"));
        assertEquals(R.drawable.illustration_bowline, BrowsingTest.image(bowline.findViewById(R.id.image)));

        // Marks Clove Hitch, row 0 of Hitches, so it appears in the rope section of favourites.
        Activity hitches = BrowsingTest.knots(1, 1);
        Screens.row(hitches, R.id.recycler, 0).findViewById(R.id.star).performClick();
        Activity favorites = Screens.open(Favorite.class, new Intent());
        // Row 0 is the section's hidden header, so row 1 is Clove Hitch.
        Screens.row(favorites, R.id.rvAllRopeKnot, 1).findViewById(R.id.main).performClick();
        Activity clove = Screens.next(favorites);
        assertEquals(KnotDescription.class, clove.getClass());
        assertEquals("Clove Hitch", text(clove, R.id.screentitle));
        assertEquals(R.drawable.illustration_clove, BrowsingTest.image(clove.findViewById(R.id.image)));
    }

    @Test
    public void instructionShowsTheStepsAndItsStarUnmarksAndMarksAKnotMarkedInTheAnimation() {
        Activity bowline = bowline();
        bowline.findViewById(R.id.animation).performClick();
        // Marks the Bowline from the animation first, so the instruction opens with it marked.
        Screens.next(bowline).findViewById(R.id.addbutton).performClick();
        bowline.findViewById(R.id.instruction).performClick();
        Activity steps = Screens.next(bowline);
        assertEquals(Instruction.class, steps.getClass());
        assertEquals("Bowline", text(steps, R.id.screentitle));
        assertTrue(text(steps, R.id.des).startsWith("1. Make a small loop"));
        assertEquals(R.drawable.steps_bowline, BrowsingTest.image(steps.findViewById(R.id.image)));
        // fill_star_border_white shows a marked knot and star an unmarked one.
        assertEquals(R.drawable.fill_star_border_white, starBackground(steps));

        steps.findViewById(R.id.addbutton).performClick();
        assertEquals(R.drawable.star, starBackground(steps));
        assertArrayEquals(new boolean[]{false, false}, Screens.favorite("Bowline"));
        steps.findViewById(R.id.addbutton).performClick();
        assertEquals(R.drawable.fill_star_border_white, starBackground(steps));
        assertArrayEquals(new boolean[]{true, true}, Screens.favorite("Bowline"));
    }

    @Test
    public void aKnotFoundBySearchIsMarkedOnItsScreenAndUnmarkedByTheListStarOnReturn() throws InterruptedException {
        Activity rope = BrowsingTest.category(1);
        Screens.row(rope, R.id.recycler, 0).findViewById(R.id.main).performClick();
        // Built by hand rather than through Screens, so the test holds the controller to pause and
        // resume it.
        ActivityController<KnotSubCategory> loops =
                Robolectric.buildActivity(KnotSubCategory.class, shadowOf(rope).getNextStartedActivity()).setup();
        ((SearchView) loops.get().findViewById(R.id.editSearch)).setQuery("bow", false);
        Screens.waitFor(() -> Screens.list(loops.get(), R.id.recycler).getAdapter().getItemCount() == 1);
        Screens.row(loops.get(), R.id.recycler, 0).findViewById(R.id.main).performClick();
        Activity bowline = Screens.next(loops.get());
        bowline.findViewById(R.id.instruction).performClick();
        Screens.next(bowline).findViewById(R.id.addbutton).performClick();
        assertArrayEquals(new boolean[]{true, true}, Screens.favorite("Bowline"));

        // After the resume the list shows the mark made on the instruction screen, and the whole
        // list is back with Bowline at row 1.
        loops.pause().resume();
        View star = Screens.row(loops.get(), R.id.recycler, 1).findViewById(R.id.star);
        assertEquals(R.drawable.fill_star, BrowsingTest.image((ImageView) star));
        star.performClick();
        assertArrayEquals(new boolean[]{false, false}, Screens.favorite("Bowline"));
    }

    @Test
    public void animationPlaysTheClipAfterItsDialogAndItsStarUnmarksAKnotMarkedInTheInstructions() {
        Activity bowline = bowline();
        bowline.findViewById(R.id.instruction).performClick();
        // Marked in the instructions, so the animation opens with a marked star.
        Screens.next(bowline).findViewById(R.id.addbutton).performClick();
        bowline.findViewById(R.id.animation).performClick();
        Activity animation = Screens.next(bowline);
        assertEquals(Animation.class, animation.getClass());
        VideoView video = animation.findViewById(R.id.video);
        // The clip is the raw resource named by the knot's video field, addressed through the
        // app's package.
        assertEquals("android.resource://com.app.netknots/" + R.raw.video_bowline, shadowOf(video).getVideoURIString());
        // The loading dialog stays up, and the clip waits, until the video view reports it
        // prepared.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(video.isPlaying());

        // Robolectric's video view calls back once the host has the clip ready, as a device does.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertFalse(loading.isShowing());
        assertTrue(video.isPlaying());

        assertEquals(R.drawable.fill_star_border_white, starBackground(animation));
        animation.findViewById(R.id.addbutton).performClick();
        assertEquals(R.drawable.star, starBackground(animation));
        assertArrayEquals(new boolean[]{false, false}, Screens.favorite("Bowline"));
    }

    @Test
    public void animationWhoseClipFailsToPrepareDropsItsDialog() {
        Activity bowline = bowline();
        bowline.findViewById(R.id.animation).performClick();
        VideoView video = Screens.next(bowline).findViewById(R.id.video);
        Dialog loading = ShadowDialog.getLatestDialog();
        // A failed prepare also dismisses the dialog.
        shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(loading.isShowing());
    }

    @Test
    public void animationWithoutAClipStaysOpenWithNothingLoaded() {
        Activity bowline = bowline();
        bowline.findViewById(R.id.animation).performClick();
        // Reuses the Bowline's intent with a clip name that no raw resource has.
        Intent intent = shadowOf(bowline).getNextStartedActivity().putExtra("animation", "no_such_clip");
        Activity animation = Screens.open(Animation.class, intent);
        assertFalse(animation.isFinishing());
        // With no clip found, neither the dialog nor a video URI is set, and the screen stays
        // open.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf((VideoView) animation.findViewById(R.id.video)).getVideoURIString());
    }
}
