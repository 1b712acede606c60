package com.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.Activity.Favorite;
import com.app.Activity.KnotCategory;
import com.app.Activity.KnotDescription;
import com.app.Activity.Term;
import com.app.netknots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void star(int category, int sub, int row) {
        // Opens a fresh list for each mark.
        Screens.row(BrowsingTest.knots(category, sub), R.id.recycler, row).findViewById(R.id.star).performClick();
    }

    @Test
    public void favoritesShowOtherKnotsUnderTheirSubcategoriesAndFishingAndRopeKnotsInTheirOwnSections() {
        // Marks Palomar Knot in Hook Knots, then three knots of the other category across two of
        // its subcategories.
        star(0, 0, 1);
        star(2, 0, 1);
        star(2, 1, 0);
        star(2, 1, 1);
        Activity favorites = Screens.open(Favorite.class, new Intent());

        // Fishing and rope knots get sections of their own, shown only when they hold a favourite;
        // no rope knot is marked here.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.llAllFishingKnots).getVisibility());
        assertEquals(View.GONE, favorites.findViewById(R.id.llAllRopeKnot).getVisibility());
        // Row 0 of a section is its header, kept at zero height, so the first knot is row 1.
        assertEquals(0, Screens.row(favorites, R.id.rvAllFishingKnots, 0).getHeight());
        assertEquals("Palomar Knot", text(Screens.row(favorites, R.id.rvAllFishingKnots, 1), R.id.title));

        String[] other = {"Climbing Knots", "Prusik Knot", "Stopper Knots", "Overhand Knot", "Figure Eight Knot"};
        // Other knots share one list, each subcategory a header row followed by its knots: two
        // headers and three knots make 5 rows.
        assertEquals(other.length, Screens.list(favorites, R.id.recycler).getAdapter().getItemCount());
        for (int i = 0; i < other.length; i++) {
            View row = Screens.row(favorites, R.id.recycler, i);
            // Header rows show their name in R.id.header, knot rows in R.id.title.
            assertEquals(other[i], text(row, other[i].endsWith("Knots") ? R.id.header : R.id.title));
        }

        // Row 4 is Figure Eight Knot.
        Screens.row(favorites, R.id.recycler, 4).findViewById(R.id.main).performClick();
        Activity knot = Screens.next(favorites);
        assertEquals(KnotDescription.class, knot.getClass());
        assertEquals("Figure Eight Knot", text(knot.findViewById(R.id.main), R.id.screentitle));
    }

    @Test
    public void favoritesWithNoneMarkedTellTheUserSo() {
        // Opening the main screen first creates the files, with nothing marked.
        Screens.main();
        Activity favorites = Screens.open(Favorite.class, new Intent());
        assertEquals("No favourite knots yet", ShadowToast.getTextOfLatestToast());
        // Every favourites list is hidden when there are none.
        for (int id : new int[]{R.id.recycler, R.id.llAllFishingKnots, R.id.llAllRopeKnot}) {
            assertEquals(View.GONE, favorites.findViewById(id).getVisibility());
        }
    }

    @Test
    public void terminologyShowsTheGlossary() {
        Activity term = Screens.open(Term.class, new Intent());
        assertEquals("Terminology", text(term.findViewById(R.id.main), R.id.screentitle));
        // The glossary text is the terminology string resource.
        assertEquals(term.getString(R.string.terminology), text(term.findViewById(R.id.main), R.id.terms));
        assertTrue(text(term.findViewById(R.id.main), R.id.terms).contains("Bight: a slack curve"));
    }

    @Test
    public void everyScreensMenuOpensTheCategoriesFavoritesAndTerminology() {
        Activity bowline = KnotScreensTest.bowline();
        bowline.findViewById(R.id.instruction).performClick();
        Activity instruction = Screens.next(bowline);
        bowline.findViewById(R.id.animation).performClick();
        Activity animation = Screens.next(bowline);
        // One screen of each kind, including the instruction and animation screens opened from the
        // Bowline.
        List<Activity> screens = List.of(Screens.main(), BrowsingTest.category(2), BrowsingTest.knots(0, 1),
                instruction, animation, Screens.open(Favorite.class, new Intent()), Screens.open(Term.class, new Intent()));

        for (Activity screen : screens) {
            Screens.idle();
            // Five items: the three categories, favourites and terminology.
            assertEquals(5, ((Toolbar) screen.findViewById(R.id.head)).getMenu().size());
            int[] categories = {R.id.fishing, R.id.rope, R.id.other};
            for (int i = 0; i < categories.length; i++) {
                shadowOf(screen).clickMenuItem(categories[i]);
                Intent opened = shadowOf(screen).getNextStartedActivity();
                assertEquals(KnotCategory.class.getName(), opened.getComponent().getClassName());
                // Category menu item i opens the category screen with i in the "menu" extra, the
                // same index as the main screen's tiles.
                assertEquals(i, opened.getIntExtra("menu", -1));
            }
            shadowOf(screen).clickMenuItem(R.id.fav);
            assertEquals(Favorite.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            shadowOf(screen).clickMenuItem(R.id.terminology);
            assertEquals(Term.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
