/*
 * Shows a three-column grid of the subcategories in one top-level category and filters it by the
 * start of any word in their names. onCreate takes the subcategory array, title and category index
 * from the intent extras. onResume then reloads name and subcategories from the stored tree at
 * that index and rebuilds the adapter, so stored data replaces what the intent carried. A search,
 * from the button or from each text change, collects matches into list and swaps in an adapter
 * over them; clearing the box restores the full grid. Menu entries open a new instance of this
 * screen for another category.
 */
package com.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.Adapter.KnotAdapter;
import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class KnotCategory extends AppCompatActivity {
    List<KnotModel> list;
    List<KnotModel> lists;
    KnotAdapter adapter;
    String name;
    RecyclerView recyclerView;
    KnotModel model[];
    KnotModel[] knots;
    Activity activity;
    int grid;
    CustomFonts fonts;
    TextView back, add, header; // header, back and add button
    EditText editSearch;
    TextView search;
    /**
     * Category index from the "menu" extra; it selects the category in the stored tree and is
     * passed to every adapter.
     */
    int ismenu;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knot_category);
        // get and set data received from previous activity
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            model = new Gson().fromJson(b.getString("data"), KnotModel[].class);
            name = b.getString("name");
            ismenu = b.getInt("menu");

        }
        // Column count shared by both grid builders, setRecycler and setRecyclerlist.
        grid = 3;
        // activity must be set before toolbar, which builds CustomFonts from it. toolbar must
        // precede init, which uses fonts. hideSoftKeyboard needs editSearch, which init finds.
        activity = KnotCategory.this;
        toolbar();
        init();
        setRecycler();
        hideSoftKeyboard();

    }

    /*initialise to recyclerview*/
    private void setRecycler() {
        recyclerView = findViewById(R.id.recycler);
        // The full knot list is read here, where the whole grid is rebuilt, and reused by each search.
        knots = FileUtils.readLocalKnot(activity).toArray(new KnotModel[0]);
        adapter = new KnotAdapter(activity, model, ismenu, knots);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, grid));
        recyclerView.setHasFixedSize(true);
    }

    /*get id of all the view and show the data*/
    private void init() {
        editSearch = findViewById(R.id.editSearch);
        search = findViewById(R.id.search);
        fonts.setIconFont(search);
        search.setText("\uf002");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // list is reset before each search because search only appends to it; an empty or
                // blank query leaves the current grid as it is.
                list = new ArrayList<>();
                String nameSearched = editSearch.getText().toString().toLowerCase().trim();
                if (!TextUtils.isEmpty(nameSearched)) {
                    search(nameSearched);
                }
            }
        });
        searchdata();

    }

    /*initialise everything related to toolbar*/
    public void toolbar() {
        Toolbar head = findViewById(R.id.head);
        setSupportActionBar(head);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fonts = new CustomFonts(activity);
        fonts.overrideFonts(activity, findViewById(R.id.main));
        back = findViewById(R.id.backicon);
        add = findViewById(R.id.addbutton);
        header = findViewById(R.id.screentitle);
        header.setTextColor(Color.WHITE);
        // This title comes from the intent; onResume overwrites it from the stored tree.
        header.setText(name);
        back.setVisibility(View.VISIBLE);
        fonts.setIconFont(back);
        fonts.setIconFont(add);
        add.setVisibility(View.GONE);
        back.setText("\uf053");
        add.setText("\uf0c9");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
    protected void onResume() {
        super.onResume();
        hideSoftKeyboard();
        // The stored tree must hold an entry at ismenu, or the lookup below throws. Re-reading
        // here picks up favourite changes made on the instruction screen.
        lists = FileUtils.readLocal(activity);
        name = lists.get(ismenu).getNAME();
        header.setText(name);
        model = lists.get(ismenu).getSUBCATEGORY_KNOT();
        setRecycler();
        // Rebuilding the grid drops any filter, so the current query is applied again to the fresh
        // data.
        searchresume();

    }

    /*to retain recyclerview for search on resume*/
    private void searchresume() {
        list = new ArrayList<>();
        String nameSearched = editSearch.getText().toString().toLowerCase().trim();
        if (!TextUtils.isEmpty(nameSearched)) {
            search(nameSearched);
        }
    }

    /*make the recyclerview */
    private void setRecyclerlist() {
        // Same grid setup as setRecycler, but the adapter gets only the matches, with the same
        // category index and knot list.
        KnotModel[] data = list.toArray(new KnotModel[list.size()]);
        recyclerView = findViewById(R.id.recycler);
        adapter = new KnotAdapter(activity, data, ismenu, knots);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, grid));
        recyclerView.setHasFixedSize(true);
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rope) {
            readLocal(1);
        }
        if (id == R.id.fishing) {
            readLocal(0);
        }
        if (id == R.id.fav) {
            activity.startActivity(new Intent(activity, Favorite.class));
        }
        if (id == R.id.other) {
            readLocal(2);
        }
        if (id == R.id.terminology) {
            activity.startActivity(new Intent(activity, Term.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same lookup as Instruction's readLocal: the saved category array is used when present, else
     * the bundled asset's CATEGORY_KNOTS. For example, the rope item passes 1 and opens the second
     * category.
     */
    private void readLocal(int index) {
        String savedJson = FileUtils.readDataFile("savedJson", activity);
        if (savedJson != null){
            KnotModel[] model1= new Gson().fromJson(savedJson,KnotModel[].class);
            startActivity(new Intent(activity, KnotCategory.class)
                    .putExtra("menu", index)
                    .putExtra("name", model1[index].getNAME())
                    .putExtra("data", new Gson().toJson(model1[index].getSUBCATEGORY_KNOT())));
        }else {
            KnotModel model = new Gson().fromJson(loadJSONFromAsset(), KnotModel.class);
            startActivity(new Intent(activity, KnotCategory.class)
                    .putExtra("menu", index)
                    .putExtra("name", model.getCATEGORY_KNOTS()[index].getNAME())
                    .putExtra("data", new Gson().toJson(model.getCATEGORY_KNOTS()[index].getSUBCATEGORY_KNOT())));
        }
    }
    /**
     * this function use to load json file from asset
     */

    public String loadJSONFromAsset() {
        // available() sizes the buffer for a single read, decoded as UTF-8; an IOException prints
        // its trace and returns null.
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
    protected void onPause() {
        super.onPause();

    }

    /**
     * to search knot name data from array list
     */
    private void searchdata() {
        editSearch.addTextChangedListener(new TextWatcher() {
            /**Called to notify you that, within s, the count characters beginning at start are about
             to be replaced by new text with length after.
             It is an error to attempt to make changes to s from this callback. */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * i. before – the length of the text that has been replaced.<br>
             * ii. after – the length of the replacement text.*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit reruns the search from an empty list, so the grid always reflects the
                // whole current query rather than narrowing the previous result.
                list = new ArrayList<>();
                String nameSearched = editSearch.getText().toString().toLowerCase().trim();
                if (!TextUtils.isEmpty(nameSearched)) {
                    search(nameSearched);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String nameSearched = editSearch.getText().toString().trim();
                // Here the text is only measured, so input that trims to nothing, such as "   ",
                // restores the full unfiltered grid.
                if (nameSearched.length() == 0) {
                    setRecycler();
                }
            }
        });
    }

    /*collect knots having a name word that starts with the searched text*/
    private void search(String s) {

        // Names are split on single spaces and lowercased, so "Bow" matches "Clove bow hitch"; a
        // name is added once, at its first matching word.
        for (KnotModel subcategory : model) {
            String[] titleParts = subcategory.getNAME()
                    .toLowerCase().split(" ");
            for (String titlePart : titleParts) {
                if (titlePart.startsWith(s)) {
                    list.add(subcategory);
                    break;
                }
            }

        }
        setRecyclerlist();
        // The grid is swapped to the empty result first, then FileUtils.searchEmpty is called for
        // the no-match case.
        if (list.size() == 0) {

            FileUtils.searchEmpty(activity);
        }
    }

}
