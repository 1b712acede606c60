/*
 * Home screen that shows the knot categories in a two-column grid. On a run with no "savedJson"
 * file from FileUtils, it parses the two bundled JSON assets, saves the category array as
 * "savedJson" and the knot types as "knots_types", and builds the grid from the parsed asset.
 * Later runs parse "savedJson" directly. Either way the static list holds the categories shown,
 * and the options menu opens KnotCategory with a menu index, Favorite or Term.
 */
package com.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.Adapter.MainActivityAdapter;
import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Activity activity;
    TextView add, back;
    CustomFonts fonts;
    KnotModel knotModel, model;
    KnotModel[] models;
    MainActivityAdapter adapter;
    TextView header;
    /**
     * A static view over the categories now in the grid, readable from other classes without a
     * reference to this activity.
     */
    public static List<KnotModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // init does nothing; toolbar sets up fonts and the header before the data is read.
        init();
        toolbar();
        readLocalData();
    }

    private void readLocalData() {
        String s = FileUtils.readDataFile("savedJson", activity);

        FileUtils.readDataFile("knots_types", activity);
        // The saved file, not the asset, decides the source: once the else branch has written
        // "savedJson", every later start takes the first branch.
        if (s != null) {
            // The saved file holds only the category array, so it parses as KnotModel[] rather
            // than the asset's root object.
            models = new Gson().fromJson(s, KnotModel[].class);
            setRecyclerArray();
        } else {
            model = new Gson().fromJson(loadJSONFromAsset(), KnotModel.class);
            // Both assets have a root object, with categories under CATEGORY_KNOTS and knot types
            // under KNOTS, and only those arrays are saved.
            knotModel = new Gson().fromJson(loadKnotTypesFromAsset(), KnotModel.class);
            FileUtils.saveDataFile("savedJson", new Gson().toJson(model.getCATEGORY_KNOTS()), activity);
            FileUtils.saveDataFile("knots_types", new Gson().toJson(knotModel.getKNOTS()), activity);
            setRecycler();
        }
    }

    public void toolbar() {
        Toolbar mToolbar = findViewById(R.id.head);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        fonts = new CustomFonts(activity);
        fonts.overrideFonts(activity, findViewById(R.id.main));

        back = findViewById(R.id.backicon);
        add = findViewById(R.id.addbutton);

        header = findViewById(R.id.screentitle);

        header.setTextColor(Color.WHITE);

        header.setText(getResources().getString(R.string.categorys));

        // Back is hidden because this screen sits at the root, opened by the splash with
        // CLEAR_TOP.
        back.setVisibility(View.GONE);
        fonts.setIconFont(back);
        fonts.setIconFont(add);
        add.setVisibility(View.GONE);
        back.setText("\uf053");
        add.setText("\uf0c9");
        // The menu button would open the options menu, but it is hidden a few lines below.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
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

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; returns
     * null on IOException.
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

    /**
     * The same read as loadJSONFromAsset, for the knot-types asset.
     */
    public String loadKnotTypesFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("knots_types.json");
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

    private void init() {


    }


    private void setRecyclerArray() {
        // Arrays.asList is a fixed-size view over models, so add or remove on list throws.
        list = Arrays.asList(models);

        recyclerView = findViewById(R.id.recycler);
        adapter = new MainActivityAdapter(activity, models);

        recyclerView.setAdapter(adapter);

        // Two categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setHasFixedSize(true);
    }

    private void setRecycler() {
        // Same steps as setRecyclerArray, over the parsed asset's CATEGORY_KNOTS array.
        list = Arrays.asList(model.getCATEGORY_KNOTS());

        recyclerView = findViewById(R.id.recycler);
        adapter = new MainActivityAdapter(activity, model.getCATEGORY_KNOTS());

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setHasFixedSize(true);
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
        // Rope, fishing and other send menu index 1, 0 and 2 to KnotCategory.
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

    private void sendToActivity(int id) {
        activity.startActivity(new Intent(activity, KnotCategory.class)
                .putExtra("menu", id)
        );
    }

    /**
     * Takes categories from "savedJson" when that file exists, else from the bundled asset, then
     * opens KnotCategory with the menu index, the category name and its subcategories as JSON; id
     * must index into the array.
     */
    private void readLocal(int id) {
        String jsonString = FileUtils.readDataFile("savedJson", activity);
        if (jsonString != null) {
            models = new Gson().fromJson(jsonString, KnotModel[].class);
            startActivity(new Intent(activity, KnotCategory.class)
                    .putExtra("menu", id)
                    .putExtra("name", models[id].getNAME())
                    .putExtra("data", new Gson().toJson(models[id].getSUBCATEGORY_KNOT()))
            );
        } else {
            model = new Gson().fromJson(loadJSONFromAsset(), KnotModel.class);

            startActivity(new Intent(activity, KnotCategory.class)
                    .putExtra("menu", id)
                    .putExtra("name", model.getCATEGORY_KNOTS()[id].getNAME())
                    .putExtra("data", new Gson().toJson(model.getCATEGORY_KNOTS()[id].getSUBCATEGORY_KNOT()))
            );
        }
    }
}
