/*
 * Shows the user's favorite knots, grouped by subcategory, in three sections: one for the category
 * named OTHER KNOTS, and one each for FISHING KNOTS and ROPE KNOTS. onCreate only sets up the
 * three RecyclerViews and the toolbar. onResume rebuilds all three lists from the saved JSON each
 * time the screen returns, so stars toggled on other screens show up. Each non-empty list is bound
 * through a fresh adapter, and empty sections are hidden. FileUtils.NoResult is called when there
 * is no saved file or no favorites at all.
 */
package com.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.Adapter.KnotFavAdapter;
import com.app.Adapter.KnotFishingRopeFavAdapter;
import com.app.Models.KnotFavModel;
import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Favorite extends AppCompatActivity {
    RecyclerView recycler;
    KnotFavAdapter adapter;
    TextView add, back, header;
    /**
     * Favorite groups from the OTHER KNOTS category; allFishingKnot and allRopeKnot hold the
     * groups from the other two categories.
     */
    List<KnotFavModel> added;
    CustomFonts fonts;
    Activity activity;
    KnotModel[] models;
    List<KnotModel> fav;
    int cat;
    int sub;
    /**
     * Set per subcategory in onResume when at least one knot in it is a favorite.
     */
    boolean isfound = false;
    LinearLayout llAllFishingKnots, llAllRopeKnot;
    RecyclerView rvAllFishingKnots, rvAllRopeKnot;
    List<KnotFavModel> allFishingKnot;
    List<KnotFavModel> allRopeKnot;
    KnotFishingRopeFavAdapter adapterFR;
    LinearLayout lnr_fishing, lnr_rope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        added = new ArrayList<>();
        allFishingKnot = new ArrayList<>();
        allRopeKnot = new ArrayList<>();
        activity = this;
        recycler = findViewById(R.id.recycler);
        llAllFishingKnots = findViewById(R.id.llAllFishingKnots);
        llAllRopeKnot = findViewById(R.id.llAllRopeKnot);
        rvAllFishingKnots = findViewById(R.id.rvAllFishingKnots);
        rvAllRopeKnot = findViewById(R.id.rvAllRopeKnot);
        recycler.setNestedScrollingEnabled(false);
        rvAllFishingKnots.setNestedScrollingEnabled(false);
        rvAllRopeKnot.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        rvAllFishingKnots.setLayoutManager(new LinearLayoutManager(this));
        rvAllRopeKnot.setLayoutManager(new LinearLayoutManager(this));
        toolbar();

    }

    /**
     * Each setRecycler method builds a new adapter over the current list, because onResume
     * replaces the list objects rather than filling the old ones.
     */
    private void setRecycler() {
        adapter = new KnotFavAdapter(this, added, false);
        recycler.setAdapter(adapter);
    }

    private void setRecyclerFishing() {
        KnotFishingRopeFavAdapter knotFishingRopeFavAdapter = new KnotFishingRopeFavAdapter(this, allFishingKnot, false);
        rvAllFishingKnots.setAdapter(knotFishingRopeFavAdapter);
    }

    private void setRecyclerRope() {
        KnotFishingRopeFavAdapter knotRopeFavAdapter = new KnotFishingRopeFavAdapter(this, allRopeKnot, false);
        rvAllRopeKnot.setAdapter(knotRopeFavAdapter);
    }

    /**
     * Same toolbar setup as the animation screen, but with a fixed Favorites title and no star;
     * add is hidden and its click handler does nothing.
     */
    public void toolbar() {

        setSupportActionBar(findViewById(R.id.head));

        getSupportActionBar().setDisplayShowHomeEnabled(true);


        fonts = new CustomFonts(activity);
        fonts.overrideFonts(activity, findViewById(R.id.main));

        back = findViewById(R.id.backicon);
        add = findViewById(R.id.addbutton);
        header = findViewById(R.id.screentitle);
        header.setTextColor(Color.WHITE);

        header.setText("Favorites");
        back.setVisibility(View.VISIBLE);

        fonts.setIconFont(back);
        fonts.setIconFont(add);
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
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Rope, fishing and other open KnotCategory with menu 1, 0 and 2; fav starts another Favorite
     * screen and terminology opens Term. The result always comes from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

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
        return super.onOptionsItemSelected(item);
    }

    private void sendToActivity(int i) {
        activity.startActivity(new Intent(activity, KnotCategory.class).putExtra("menu", i));
    }

    /**
     * Opens KnotCategory for category i with its name and subcategories as JSON, read from the
     * saved file when present, else from the bundled asset's CATEGORY_KNOTS.
     */
    private void readLocal(int i) {
        String jsonstring = FileUtils.readDataFile("savedJson", activity);
        if (jsonstring != null) {
            KnotModel[] models = new Gson().fromJson(jsonstring, KnotModel[].class);
            startActivity(new Intent(activity, KnotCategory.class).putExtra("menu", i)
                    .putExtra("name", models[i].getNAME())
                    .putExtra("data", new Gson().toJson(models[i].getSUBCATEGORY_KNOT())));
        } else {
            KnotModel knotModel = new Gson().fromJson(loadJSONFromAsset(), KnotModel.class);
            startActivity(new Intent(activity, KnotCategory.class).putExtra("menu", i)
                    .putExtra("name", knotModel.getCATEGORY_KNOTS()[i].getNAME())
                    .putExtra("data", new Gson().toJson(knotModel.getCATEGORY_KNOTS()[i].getSUBCATEGORY_KNOT())));
        }
    }

    /**
     * Reads the bundled asset into a buffer sized by available() and decodes it as UTF-8; on
     * IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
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
    protected void onResume() {
        super.onResume();
        // All three lists are recreated on each resume, so nothing carries over from an earlier
        // pass.
        added = new ArrayList<>();
        allFishingKnot = new ArrayList<>();
        allRopeKnot = new ArrayList<>();
        // savedJson holds an array of categories, each with subcategories holding knots; null
        // means nothing has been saved yet.
        String jsonstring = FileUtils.readDataFile("savedJson", this);
        if (jsonstring != null) {
            models = new Gson().fromJson(jsonstring, KnotModel[].class);
            for (int i = 0; i < models.length; i++) {
                for (int j = 0; j < models[i].getSUBCATEGORY_KNOT().length; j++) {
                    // fav is a new list for each subcategory, so each KnotFavModel gets only that
                    // subcategory's favorites, together with its indices i and j.
                    fav = new ArrayList<>();
                    isfound = false;
                    for (int k = 0; k < models[i].getSUBCATEGORY_KNOT()[j].getKNOTS().length; k++) {
                        if (models[i].getSUBCATEGORY_KNOT()[j].getKNOTS()[k].getFavorite()) {
                            fav.add(models[i].getSUBCATEGORY_KNOT()[j].getKNOTS()[k]);
                            isfound = true;
                        }
                    }
                    // Grouping uses the exact category name, and a category with any other name
                    // adds nothing. Fishing and rope entries take their label from subcategory 0
                    // but keep their own j. For example, two starred knots in subcategory 2 of the
                    // fishing category give one entry holding both knots, with j = 2.
                    if (isfound) {
                        if (models[i].getNAME().equals("OTHER KNOTS")) {
                            added.add(new KnotFavModel(models[i].getSUBCATEGORY_KNOT()[j].getNAME(), fav, i, j));
                        } else if (models[i].getNAME().equals("FISHING KNOTS")) {
                            allFishingKnot.add(new KnotFavModel(models[i].getSUBCATEGORY_KNOT()[0].getNAME(), fav, i, j));
                        } else if (models[i].getNAME().equals("ROPE KNOTS")) {
                            allRopeKnot.add(new KnotFavModel(models[i].getSUBCATEGORY_KNOT()[0].getNAME(), fav, i, j));
                        }
                    }
                }
            }
            // When all three lists are empty, NoResult is called, and the checks below then hide
            // all three sections.
            if (added.size() == 0 && allFishingKnot.size() == 0 && allRopeKnot.size() == 0) {
                recycler.setVisibility(View.GONE);
                FileUtils.NoResult(activity);
            }

            if (added.size() > 0) {
                recycler.setVisibility(View.VISIBLE);
                setRecycler();
            } else {
                recycler.setVisibility(View.GONE);
            }

            if (allFishingKnot.size() > 0) {
                llAllFishingKnots.setVisibility(View.VISIBLE);
                setRecyclerFishing();
            } else {
                llAllFishingKnots.setVisibility(View.GONE);
            }

            if (allRopeKnot.size() > 0) {
                llAllRopeKnot.setVisibility(View.VISIBLE);
                setRecyclerRope();
            } else {
                llAllRopeKnot.setVisibility(View.GONE);
            }

        } else {
            // With no saved file, only NoResult is called, and the section visibilities are left
            // as they are.
            FileUtils.NoResult(activity);
        }
    }

}
