/*
 * Shows one knot's step image and text, and lets the user mark or unmark that knot as a favourite.
 * onCreate unpacks the intent extras and reads the stored category tree through
 * FileUtils.readLocal. It then finds the knot's index by name inside the category and subcategory
 * indices it was given. onResume re-reads the tree and the flat knot list, so the star and the
 * favourite flag match what is stored. starSelect flips the flag in the tree entry and in each
 * flat-list entry with the same name, then writes both lists back. The options menu opens the
 * category, favourites and terminology screens.
 */
package com.app.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Instruction extends AppCompatActivity {
    ImageView imageView;
    TextView add, star, back, des;
    CustomFonts fonts;
    TextView header;
    KnotModel[] subcat;
    String stepsDescription, imageDescr;
    String modelData;
    KnotModel model, knotmodel;
    KnotModel model1;
    String subcatName;
    /**
     * Subcategory index inside category cat, taken from the "isSubCat" extra; it stays 0 when no
     * extras arrive.
     */
    int sub;
    Activity activity;
    List<KnotModel> subCt;
    List<KnotModel> list, list1;
    /**
     * Index of this knot inside the KNOTS array of subcategory sub of category cat. onCreate sets
     * it by matching names, and starSelect uses it to reach the same entry again after re-reading
     * the file.
     */
    int knot;
    ProgressDialog progressDialog;
    Boolean checked;
    /**
     * Top-level category index, taken from the "ismenu" extra and used as the first index into the
     * stored tree.
     */
    int cat;
    Boolean favorite;
ScrollView scrollView;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        scrollView=findViewById(R.id.scroll);

        activity = Instruction.this;
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            // Two knot objects come in: model is parsed from the JSON in "data1" and carries the
            // favourite flag that starSelect toggles, while knotmodel is the serialized "data"
            // extra whose name is used for lookups and the title.
            model = new Gson().fromJson(b.getString("data1"), KnotModel.class);
            knotmodel = (KnotModel) b.getSerializable("data");
            modelData = b.getString("data");
            subcatName = b.getString("name");
            checked = model.getFavorite();
            sub = b.getInt("isSubCat");
            cat = b.getInt("ismenu");
            stepsDescription = b.getString("stepsDescr");
            imageDescr = b.getString("imageDiscription");
            favorite = b.getBoolean("fav");
        }

        list = FileUtils.readLocal(activity);

        // The loop scans every knot of the subcategory without breaking, so the last name match
        // wins; if names repeat at 2 and 5, knot ends as 5, and if none match it stays 0.
        for (int i = 0; i < list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS().length; i++) {
            if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[i].getName().equals(knotmodel.getName())) {
                knot = i;
            }
        }

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Adding to Favourite");
        progressDialog.setCancelable(false);

        toolbar();
        init();
        if (imageDescr != null) {
            // The image is chosen by name at run time: the "imageDiscription" extra is resolved to
            // a drawable id in this app's package.
            imageView.setImageResource(activity.getResources().getIdentifier
                    (imageDescr, "drawable", activity.getPackageName()));
        }
        des.setText(stepsDescription);
        header.setText(knotmodel.getName());
    }

    private void init() {
        imageView = findViewById(R.id.image);
        des = findViewById(R.id.des);
    }

    /*initialise everything related to toolbar*/
    public void toolbar() {
        Toolbar head = findViewById(R.id.head);
        setSupportActionBar(head);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fonts = new CustomFonts(activity);
        fonts.overrideFonts(activity, findViewById(R.id.main));
        back = findViewById(R.id.backicon);
        add = findViewById(R.id.doneButton);
        header = findViewById(R.id.screentitle);
        header.setTextColor(Color.WHITE);
        header.setSelected(true);
        star = findViewById(R.id.addbutton);
        star.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        fonts.setIconFont(back);
        fonts.setIconFont(add);
        add.setVisibility(View.GONE);
        back.setText("\uf053");
        add.setText("\uf0c9");
        // Tapping the star toggles the favourite through starSelect; back simply closes this
        // screen.
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect();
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

    protected void onResume() {
        super.onResume();
        list = FileUtils.readLocal(activity);
        list1 = FileUtils.readLocalKnot(activity);
        // The star, and the flag that starSelect toggles, follow the flat knot list, not the
        // category tree, so the two stored files must agree on each knot's flag.
        for (int i = 0; i < list1.size(); i++) {
            if (knotmodel.getName().equals(list1.get(i).getName())) {
                // Copying the stored flag into model matters because starSelect decides between
                // marking and unmarking from model's flag, not from the star's drawable.
                model.setFavorite(list1.get(i).getFavorite());
                if (list1.get(i).getFavorite()) {
                    star.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_star_border_white));
                } else {
                    star.setBackground(ContextCompat.getDrawable(activity, R.drawable.star));
                }
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Each menu id is tested on its own, and every path still falls through to the superclass,
     * whose result is returned.
     */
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

    /**
     * Opens KnotCategory with the chosen menu index; 0, 1 and 2 match the fishing, rope and other
     * entries above.
     */
    private void sendToActivity(int index) {
        activity.startActivity(new Intent(activity, KnotCategory.class)
                .putExtra("menu", index));
    }

    /**
     * Reads the saved "savedJson" file, a JSON array of categories, when it exists. Otherwise it
     * parses the bundled asset as one object whose CATEGORY_KNOTS array holds the categories. It
     * then opens KnotCategory with the name and subcategories at index.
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
        // The buffer is sized by available() and filled with one read, then decoded as UTF-8. On
        // IOException the trace is printed and null is returned, which callers hand straight to
        // Gson.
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
     * use to store the value in the list which are in the fav list
     */


    void starSelect() {
        // Both files are re-read so the toggle applies to the latest stored state rather than to
        // the lists loaded in onCreate or onResume.
        list = FileUtils.readLocal(activity);
list1=FileUtils.readLocalKnot(activity);

        if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName().equals(model.getName())) {
            // Not yet a favourite: fill the star and set true in model, the tree entry and each
            // same-named flat-list entry. The branch below does the reverse with false.
            if (model.getFavorite() == false) {
                star.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_star_border_white));
                model.setFavorite(true);
                list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].setFavorite(true);
                for (int i =0; i<list1.size(); i++){
                    if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName().equals(list1.get(i).getName())){
                        System.out.println("model if if"+list1.get(i).getFavorite());
                        System.out.println("inside if if ls[position].getName() "+list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName()+" knotlist.get(i).getName() "+list1.get(i).getName());
                        list1.get(i).setFavorite(true);

                    }
                }
            } else if (model.getFavorite() == true) {
                list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].setFavorite(false);
                model.setFavorite(false);
                star.setBackground(ContextCompat.getDrawable(activity, R.drawable.star));
                for (int i =0; i<list1.size(); i++){
                    if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName().equals(list1.get(i).getName())){
                        list1.get(i).setFavorite(false);

                    }
                }
            }

        }

        // Both stores are rewritten on every call: "savedJson" holds the category tree and
        // "knots_types" the flat knot list that onResume and the favourites screen read.
        FileUtils.saveDataFile("savedJson", new Gson().toJson(list), activity);
        FileUtils.saveDataFile("knots_types", new Gson().toJson(list1), activity);

    }


}
