/*
 * Shows the knots of one subcategory in a list that the search view filters as the user types.
 * onCreate takes the knot array, the subcategory name and the category index from the intent.
 * onResume then reloads all categories through FileUtils, finds the subcategory's index by name
 * and swaps in that fresh knot array before it rebuilds the adapter. toolbar must run before init,
 * because init styles the search glyph with the fonts object that toolbar creates. The options
 * menu opens KnotCategory with a menu index, Favorite or Term.
 */
package com.app.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.Adapter.KnotAdapter;
import com.app.Adapter.KnotFavAdapter;
import com.app.Adapter.KnotListAdapter;
import com.app.Models.KnotFavModel;
import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KnotSubCategory extends AppCompatActivity {

    RecyclerView recyclerView;
    Activity activity;
    KnotModel[] list;
    TextView add, back, search;
    CustomFonts fonts;
    KnotModel[] list0;
    int scroll;
    SearchView editSearch;
    int item = 0;
    /**
     * A static scroll position passed to scrollToBottom on each resume; onCreate resets it to 0,
     * and as a public static field it can be set from outside this class.
     */
    public static int scrol;
    /**
     * Static, and replaced by each setRecycler or setRecyclerlist call; the search listener always
     * filters whichever adapter is current.
     */
    public static KnotListAdapter adapter;
    String name;
    TextView header;
    /**
     * Category index from the "ismenu" extra; onResume uses it to pick the category from lists.
     */
    int cat;
    /**
     * Subcategory index within that category; it stays 0 until onResume matches the name.
     */
    int sub;
    boolean isfound = false;
    String catname;
    List<KnotFavModel> added;
    KnotFavAdapter favAdapter;
    /**
     * lists holds every category read in onResume, list1 every knot, lista collected search
     * matches, and fav one subcategory's matches inside searchit.
     */
    List<KnotModel> fav, list1, lista, lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knot_details);
        activity = this;
        scrol = 0;


        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The "data" extra is a JSON array of knots, parsed straight into KnotModel[]; without
            // extras, list stays null.
            list = new Gson().fromJson(b.getString("data"), KnotModel[].class);
            name = b.getString("name");
            cat = b.getInt("ismenu");

        }
        // item is 1 while the screen is in front and set back to 0 by onPause.
        item = 1;
        // toolbar goes first: it creates fonts and finds header, and both init and the
        // header.setText below use them.
        toolbar();
        init();
        setRecycler();
        hideSoftKeyboard();
        header.setText(name);
    }

    private void setRecycler() {
        recyclerView = findViewById(R.id.recycler);

        // Arrays.asList wraps the array without copying, so this sorts list itself by name,
        // ignoring case; "bowline" comes before "Clove Hitch".
        Collections.sort(Arrays.asList(list), new Comparator<KnotModel>() {
            @Override
            public int compare(KnotModel s1, KnotModel s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        // The static knot list in KnotAdapter is sorted the same way, so both collections handed
        // to the adapter share one order.
        Collections.sort(KnotAdapter.knotModelList, new Comparator<KnotModel>() {
            @Override
            public int compare(KnotModel s1, KnotModel s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        // cat and sub tell the adapter where this subcategory sits; on the call from onCreate, sub
        // is still 0.
        adapter = new KnotListAdapter(activity, KnotAdapter.knotModelList, list, name, cat, sub);


        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
    }

    private void init() {
        editSearch = findViewById(R.id.editSearch);
        search = findViewById(R.id.search);
        fonts.setIconFont(search);
        search.setText("\uf002");
        editSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already ran on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change runs the adapter's filter over the current text, including the
                // empty string when the field is cleared.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    public void toolbar() {

        Toolbar mToolbar = findViewById(R.id.head);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // fonts is first set here, so any method that uses it has to run after toolbar.
        fonts = new CustomFonts(activity);
        fonts.overrideFonts(activity, findViewById(R.id.main));


        back = findViewById(R.id.backicon);
        add = findViewById(R.id.addbutton);

        header = findViewById(R.id.screentitle);

        header.setTextColor(Color.WHITE);
        header.setSelected(true);

        back.setVisibility(View.VISIBLE);
        fonts.setIconFont(back);
        fonts.setIconFont(add);
        // The menu button is hidden on this screen, and its click handler does nothing.
        add.setVisibility(View.GONE);
        back.setText("\uf053");
        add.setText("\uf0c9");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    private void setRecyclerlist() {
        // lista must be non-null before this runs.
        recyclerView = findViewById(R.id.recycler);
        // Shows the matches in lista, while list still goes along as the subcategory's knots.
        adapter = new KnotListAdapter(activity, lista, list, name, cat, sub);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        header.setText(name);
        // Reloaded on every resume, so the indexes below are looked up in whatever FileUtils
        // returns now.
        lists = FileUtils.readLocal(activity);
        list1 = FileUtils.readLocalKnot(activity);

        // The loop has no break: if two subcategories share the name, sub ends on the last one,
        // and if none match, sub keeps its earlier value.
        for (int i = 0; i < lists.get(cat).getSUBCATEGORY_KNOT().length; i++) {
            catname = lists.get(cat).getSUBCATEGORY_KNOT()[i].getNAME();
            if (catname.equals(name)) {
                sub = i;
            }
        }
        // list is replaced only when sub really names this subcategory, so a failed lookup keeps
        // the knots from the intent; a name found at index 2 sets sub to 2 and list to that
        // subcategory's knots.
        if (lists.get(cat).getSUBCATEGORY_KNOT()[sub].getNAME().equals(name)) {
            list = lists.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS();
        }
        // This rebuilds the adapter, so on first start the list is built twice, once in onCreate
        // and again here.
        setRecycler();
        // scrol is 0 after onCreate, so the first resume shows the top of the list.
        scrollToBottom(scrol);
        adapter.notifyDataSetChanged();

    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // editSearch is assigned in init, so this must run after init.
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The ids are checked one after another without else, and a given item matches at most
        // one; rope, fishing and other send menu index 1, 0 and 2 to KnotCategory.
        if (id == R.id.rope) {
            sendToActivity(1);
        }
        if (id == R.id.fishing) {
            sendToActivity(0);
        }
        if (id == R.id.fav) {
            activity.startActivity(new Intent(activity, Favorite.class));
        }
        if (id == R.id.other) {
            sendToActivity(2);
        }
        if (id == R.id.terminology) {
            activity.startActivity(new Intent(activity, Term.class));
        }
        // The superclass result is returned even when an item was handled above.
        return super.onOptionsItemSelected(item);
    }

    private void sendToActivity(int id) {
        activity.startActivity(new Intent(activity, KnotCategory.class)
                .putExtra("menu", id)
        );
    }

    /**
     * Prefers the saved "savedJson" category array; without it, the method parses the bundled
     * asset, whose root object carries the same array under CATEGORY_KNOTS. Either way
     * KnotCategory gets the menu index, the category name and its subcategories as JSON, and id
     * must be a valid index into that array.
     */
    private void readLocal(int id) {
        String jsonString = FileUtils.readDataFile("savedJson", activity);
        if (jsonString != null) {
            KnotModel[] models = new Gson().fromJson(jsonString, KnotModel[].class);
            startActivity(new Intent(activity, KnotCategory.class)
                    .putExtra("menu", id)
                    .putExtra("name", models[id].getNAME())
                    .putExtra("data", new Gson().toJson(models[id].getSUBCATEGORY_KNOT()))
            );
        } else {
            KnotModel model = new Gson().fromJson(loadJSONFromAsset(), KnotModel.class);

            startActivity(new Intent(activity, KnotCategory.class)
                    .putExtra("menu", id)
                    .putExtra("name", model.getCATEGORY_KNOTS()[id].getNAME())
                    .putExtra("data", new Gson().toJson(model.getCATEGORY_KNOTS()[id].getSUBCATEGORY_KNOT()))
            );
        }
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            // Sizes the buffer from available(), fills it with a single read call and decodes the
            // bytes as UTF-8; an IOException is printed and null is returned.
            InputStream is = getAssets().open("jsonfilenew.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onPause() {
        super.onPause();
        item = 0;

    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void scrollToBottom(int scrollTO) {
        // Jumps without animation so that adapter position scrollTO is shown; the position has to
        // exist in the current adapter.
        recyclerView.getLayoutManager().scrollToPosition(scrollTO);
    }

    private void searchdata() {
    }

    /**
     * Adds each knot once, at its first word that starts with s. s is expected in lower case.
     */
    private void search(String s) {
        // list1 holds every knot from FileUtils.readLocalKnot, which onResume loads; matches are
        // appended to lista, so earlier entries stay unless lista is replaced. With s = "fish",
        // "Double Fisherman" matches on its second word.
        for (KnotModel model : list1) {
            String[] words = model.getName().toLowerCase().split(" ");
            for (String word : words) {
                if (word.startsWith(s)) {
                    lista.add(model);
                    break;
                }
            }
        }

        setRecyclerlist();
        // An empty result still shows the empty list, then calls FileUtils.searchEmpty.
        if (lista.size() == 0)
            FileUtils.searchEmpty(activity);
    }

    /**
     * Uses the same prefix match as search, but runs over every subcategory of every category in
     * lists and groups the hits by subcategory.
     */
    private void searchit(String s) {
        added = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).getSUBCATEGORY_KNOT().length; j++) {
                // fav and isfound restart for each subcategory, so each KnotFavModel carries only
                // its own subcategory's matches.
                fav = new ArrayList<>();
                isfound = false;
                for (int k = 0; k < lists.get(i).getSUBCATEGORY_KNOT()[j].getKNOTS().length; k++) {
                    String[] words = lists.get(i).getSUBCATEGORY_KNOT()[j].getKNOTS()[k].getName().toLowerCase().split(" ");
                    for (String word : words) {
                        if (word.startsWith(s)) {
                            isfound = true;
                            fav.add(lists.get(i).getSUBCATEGORY_KNOT()[j].getKNOTS()[k]);
                            break;
                        }
                    }
                }
                if (isfound) {
                    // Stores the subcategory name, its matches and the indexes i and j; a
                    // subcategory without a match gets no entry.
                    KnotFavModel model = new KnotFavModel(lists.get(i).getSUBCATEGORY_KNOT()[j].getNAME(), fav, i, j);
                    added.add(model);
                }
            }
        }

        recyclerView = findViewById(R.id.recycler);
        // Swaps in a KnotFavAdapter over the grouped results and leaves the static adapter field
        // as it was, so the search listener still filters that earlier adapter.
        favAdapter = new KnotFavAdapter(activity, added, true);

        recyclerView.setAdapter(favAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * A Parcelable that holds a scroll position after the parent view's saved state.
     */
    public static class SavedState extends View.BaseSavedState {
        public int mScrollPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The int is read after super(in), just as writeToParcel writes it after the parent's
            // state; the two orders have to stay the same.
            this.mScrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mScrollPosition);
        }

        /**
         * Parcel looks up this CREATOR field to rebuild SavedState objects and arrays of them.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public class recycler extends RecyclerView {
        public recycler(Context context) {
            super(context);
        }
    }
}
