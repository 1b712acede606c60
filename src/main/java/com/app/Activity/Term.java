/*
 * Shows the terminology text from string resources below a toolbar whose back icon closes the
 * screen. Its options menu matches the other screens: rope, fishing and other open KnotCategory
 * with menu index 1, 0 and 2, and the favourite and terminology items open Favorite and Term.
 * readLocal and loadJSONFromAsset repeat the category lookup used elsewhere, trying the saved
 * "savedJson" first and the bundled asset second.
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

import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class Term extends AppCompatActivity {

    TextView add, back, terms;
    CustomFonts fonts;
    Activity activity;
    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        activity = this;
        // toolbar runs first because it creates fonts and finds the header.
        toolbar();
        terms = findViewById(R.id.terms);
        terms.setText(getResources().getString(R.string.terminology));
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

        // The title is fixed text, while the body takes the terminology string resource.
        header.setText("Terminology");


        back.setVisibility(View.VISIBLE);
        fonts.setIconFont(back);
        fonts.setIconFont(add);
        // The menu button is hidden, so its openOptionsMenu handler cannot be reached from the
        // screen.
        add.setVisibility(View.GONE);
        back.setText("\uf053");
        add.setText("\uf0c9");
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
        // Rope, fishing and other send menu index 1, 0 and 2 to KnotCategory, and each id is
        // checked on its own without else.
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
            // Choosing terminology here starts another Term on top of this one, since the intent
            // carries no flags.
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
     * Uses the saved "savedJson" array when present, else the asset's CATEGORY_KNOTS, and passes
     * the chosen category's name and subcategories to KnotCategory; id must index into that array.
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
            // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8;
            // returns null if opening or reading throws.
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


}
