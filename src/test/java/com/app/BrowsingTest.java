package com.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Activity.Favorite;
import com.app.Activity.KnotCategory;
import com.app.Activity.KnotDescription;
import com.app.Activity.KnotSubCategory;
import com.app.Activity.MainActivity;
import com.app.Models.KnotModel;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    /**
     * The screens save their files in this application's private storage, so the tests read them
     * through it.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * The drawable resource a view's image was created from.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The texts of a list's rows, read from the view of each row. */
    static List<String> titles(Activity screen) {
        // Every row of the list must hold an R.id.title text view.
        RecyclerView list = Screens.list(screen, R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Screens.row(screen, R.id.recycler, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** A category's screen, opened from its tile on the main screen. */
    static Activity category(int index) {
        // Tile positions on the main screen: 0 fishing, 1 rope, 2 other, 3 favourites.
        MainActivity main = Screens.main();
        Screens.row(main, R.id.recycler, index).performClick();
        return Screens.next(main);
    }

    /** A subcategory's knot list, opened from its cell on the category screen. */
    static Activity knots(int category, int sub) {
        Activity screen = category(category);
        // The click goes to the cell's R.id.main view, not to the row itself.
        Screens.row(screen, R.id.recycler, sub).findViewById(R.id.main).performClick();
        return Screens.next(screen);
    }

    @Test
    public void mainScreenCopiesTheAssetsAndShowsATileForEachCategoryAndFavorites() {
        MainActivity main = Screens.main();
        // The first launch copies the assets into the files: 3 categories and 15 knots.
        assertEquals(3, FileUtils.readLocal(app).size());
        assertEquals(15, FileUtils.readLocalKnot(app).size());
        // The tiles follow the asset order, with favourites last.
        int[] tiles = {R.drawable.fishing_knots, R.drawable.rope_knots, R.drawable.other_knots, R.drawable.favorites_category_icon};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(tiles[i], image((ImageView) Screens.row(main, R.id.recycler, i)));
        }
        assertEquals("Knot Categories", ((TextView) main.findViewById(R.id.screentitle)).getText());

        Screens.row(main, R.id.recycler, 1).performClick();
        Intent rope = shadowOf(main).getNextStartedActivity();
        assertEquals(KnotCategory.class.getName(), rope.getComponent().getClassName());
        // The category screen learns which category to show from the "menu" extra, which holds its
        // tile index.
        assertEquals(1, rope.getIntExtra("menu", -1));
        Screens.row(main, R.id.recycler, 3).performClick();
        assertEquals(Favorite.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunsReadTheSavedDataOverTheAssets() {
        Screens.main();
        KnotModel[] saved = FileUtils.readLocal(app).toArray(new KnotModel[0]);
        // Leaves only the third category in savedJson. The next launch reads that file instead of
        // the assets, so it shows that category's tile and favourites.
        FileUtils.saveDataFile("savedJson", new Gson().toJson(new KnotModel[]{saved[2]}), app);
        MainActivity main = Screens.main();
        assertEquals(2, Screens.list(main, R.id.recycler).getAdapter().getItemCount());
        assertEquals(R.drawable.other_knots, image((ImageView) Screens.row(main, R.id.recycler, 0)));
    }

    @Test
    public void categoryScreenShowsItsSubcategoriesAndOpensOne() {
        Activity rope = category(1);
        assertEquals("ROPE KNOTS", ((TextView) rope.findViewById(R.id.screentitle)).getText());
        assertEquals(List.of("Loop Knots", "Hitches"), titles(rope));
        assertEquals(R.drawable.sub_hitches, image(Screens.row(rope, R.id.recycler, 1).findViewById(R.id.image)));

        Screens.row(rope, R.id.recycler, 1).findViewById(R.id.main).performClick();
        Activity hitches = Screens.next(rope);
        assertEquals(KnotSubCategory.class, hitches.getClass());
        assertEquals("Hitches", ((TextView) hitches.findViewById(R.id.screentitle)).getText());
    }

    @Test
    public void categorySearchKeepsNamesWithAWordStartingWithTheText() {
        Activity fishing = category(0);
        EditText box = fishing.findViewById(R.id.editSearch);
        // Matching ignores case and only looks at word starts: "LI" matches the "Line" of the
        // second name alone, and "kn" matches "Knots" in both names.
        box.setText("LI");
        assertEquals(List.of("Line to Line Knots"), titles(fishing));
        box.setText("kn");
        assertEquals(List.of("Hook Knots", "Line to Line Knots"), titles(fishing));
        // Text inside a word matches nothing, which empties the list and shows the toast.
        box.setText("ook");
        assertEquals(List.of(), titles(fishing));
        assertEquals("No knot found", ShadowToast.getTextOfLatestToast());
        // An empty search shows every subcategory again.
        box.setText("");
        assertEquals(List.of("Hook Knots", "Line to Line Knots"), titles(fishing));
    }

    @Test
    public void knotListIsSortedByNameFilteredByTheSearchAndOpensAKnot() throws Exception {
        Activity hooks = knots(0, 0);
        // Rows are in alphabetical order of name.
        assertEquals(List.of("Improved Clinch Knot", "Palomar Knot", "Snell Knot"), titles(hooks));
        assertEquals("Ties a line to a hook, lure or swivel.",
                ((TextView) Screens.row(hooks, R.id.recycler, 0).findViewById(R.id.des)).getText());
        assertEquals(R.drawable.knot_palomar, image(Screens.row(hooks, R.id.recycler, 1).findViewById(R.id.image)));

        ((SearchView) hooks.findViewById(R.id.editSearch)).setQuery("SNELL", false);
        // The filter result arrives later, so the test waits for the list to shrink to one row.
        Screens.waitFor(() -> Screens.list(hooks, R.id.recycler).getAdapter().getItemCount() == 1);
        assertEquals(List.of("Snell Knot"), titles(hooks));
        // The star of the filtered row marks Snell Knot alone, in the files and in the screen's knots.
        Screens.row(hooks, R.id.recycler, 0).findViewById(R.id.star).performClick();
        assertArrayEquals(new boolean[]{true, true}, Screens.favorite("Snell Knot"));
        // Reads the screen's private "list" field by reflection; renaming that field breaks this
        // test.
        Field shown = KnotSubCategory.class.getDeclaredField("list");
        shown.setAccessible(true);
        for (KnotModel knot : (KnotModel[]) shown.get(hooks)) {
            // The knot's name is the failure message, so a wrong flag names its knot.
            assertEquals(knot.getName(), knot.getName().equals("Snell Knot"), knot.getFavorite());
        }

        Screens.row(hooks, R.id.recycler, 0).findViewById(R.id.main).performClick();
        Activity snell = Screens.next(hooks);
        assertEquals(KnotDescription.class, snell.getClass());
        assertEquals("Snell Knot", ((TextView) snell.findViewById(R.id.screentitle)).getText());
    }

    @Test
    public void starMarksAndUnmarksAFavouriteInBothFilesAndTheMarkHolds() {
        // Loop Knots in order: row 0 is Alpine Butterfly Loop and row 1 is Bowline.
        Activity loops = knots(1, 0);
        Screens.row(loops, R.id.recycler, 0).findViewById(R.id.star).performClick();
        Screens.row(loops, R.id.recycler, 1).findViewById(R.id.star).performClick();
        // A marked row shows fill_star and an unmarked one yellow_star.
        assertEquals(R.drawable.fill_star, image(Screens.row(loops, R.id.recycler, 0).findViewById(R.id.star)));
        assertEquals(R.drawable.yellow_star, image(Screens.row(loops, R.id.recycler, 2).findViewById(R.id.star)));
        // Each pair holds the knot's flag in each of the two files.
        assertArrayEquals(new boolean[]{true, true}, Screens.favorite("Alpine Butterfly Loop"));
        assertArrayEquals(new boolean[]{true, true}, Screens.favorite("Bowline"));

        // A freshly opened list shows the marks made on an earlier one.
        Activity again = knots(1, 0);
        assertEquals(R.drawable.fill_star, image(Screens.row(again, R.id.recycler, 1).findViewById(R.id.star)));
        Activity favorites = Screens.open(Favorite.class, new Intent());
        // One section of the Loop Knots: its hidden header and the two rows.
        assertEquals(3, Screens.list(favorites, R.id.rvAllRopeKnot).getAdapter().getItemCount());

        Screens.row(again, R.id.recycler, 1).findViewById(R.id.star).performClick();
        assertEquals(R.drawable.yellow_star, image(Screens.row(again, R.id.recycler, 1).findViewById(R.id.star)));
        assertArrayEquals(new boolean[]{false, false}, Screens.favorite("Bowline"));
        assertArrayEquals(new boolean[]{true, true}, Screens.favorite("Alpine Butterfly Loop"));
        // Marking and unmarking show no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
