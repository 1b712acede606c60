/*
 * Plays a knot's animation clip from the app's raw resources and lets the user star that knot as a
 * favorite. onCreate reads the knot and its category and subcategory indices from the intent
 * extras, finds the knot's index in the stored list, builds the toolbar, and points the VideoView
 * at the raw resource named by the animation extra. onResume and starSelect both reload the two
 * stored lists through FileUtils. starSelect flips the favorite flag in both lists and writes them
 * back to the savedJson and knots_types files, so the star here and the Favorite screen read the
 * same state.
 */
package com.app.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Animation extends AppCompatActivity {
    TextView back, add, header, star;
    CustomFonts fonts;
    KnotModel[] subcat;
    KnotModel model;
    KnotModel knotmodel;
    String subcatName;
    /**
     * Together with sub and knot, an index path into list: cat picks the category, sub the
     * subcategory inside it, and knot the knot inside that subcategory.
     */
    int cat;
    Activity activity;
    Boolean checked;
    List<KnotModel> list, list1;
    int sub;
    /**
     * Stays 0 unless the name search in onCreate finds a match.
     */
    int knot;
    Boolean favorite;
    String stepsDes;
    MediaController mediaController;
    VideoView videoView;
    String animation;
    /**
     * Offset in milliseconds handed to seekTo once the clip is prepared; at 0 the clip starts
     * playing, and any other value leaves it paused there.
     */
    int position = 0;
    ProgressDialog progressDialog;
    List<KnotModel> subCt;


    /**
     * Resource id resolved from the animation name; 0 means no raw resource with that name exists
     * in this package.
     */
    int raw_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);
        Bundle bundle = getIntent().getExtras();

        activity = this;

        if (bundle != null) {
            Gson gson = new Gson();
            String json = bundle.getString("data1");
            // The knot arrives twice: data1 is Gson JSON parsed into model, whose favorite flag is
            // read here, and data is a Serializable copy kept in knotmodel, whose name drives the
            // index search and the header.
            model = gson.fromJson(json, KnotModel.class);
            knotmodel = (KnotModel) bundle.getSerializable("data");
            subcatName = bundle.getString("name");
            checked = model.getFavorite();
            sub = bundle.getInt("isSubCat");
            cat = bundle.getInt("ismenu");
            animation = bundle.getString("animation");
            favorite = bundle.getBoolean("fav");
        }

        list = FileUtils.readLocal(activity);

        // Linear scan of the knots in subcategory sub of category cat for knotmodel's name; with
        // duplicate names the last match wins, and with no match knot keeps its default of 0.
        for (int i = 0; i < list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS().length; i++) {
            if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[i].getName().equals(knotmodel.getName())) {
                knot = i;
            }
        }


        // toolbar assigns header, star and the other icon views, so it has to run before header is
        // used below.
        toolbar();

        header.setText(knotmodel.getName());
        header.setSelected(true);

        if (mediaController == null) {
            // create an object of media controller
            mediaController = new MediaController(Animation.this);

        }


        videoView = findViewById(R.id.video);
        progressDialog = new ProgressDialog(Animation.this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);


        videoView.setMediaController(mediaController);


        if (this.animation != null) {
            Log.e("Animation", animation);

            // getIdentifier looks the name up under the raw type in this package and returns 0
            // when there is none, which sends control to the else branch.
            raw_id = getResources().getIdentifier(animation, "raw", getPackageName());

            if (raw_id != 0) {
                // The dialog is not cancelable and is dismissed in onPrepared, or in onError when
                // the clip cannot be prepared. It is shown only when a video URI is actually set.
                progressDialog.show();
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + raw_id));

            } else {
                Log.e("video", "id not found");
            }
        } else {
            Log.e("video", "file not found");
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressDialog.dismiss();
                // Seeks first, then chooses: with position 0 the clip plays from the start; with
                // any other offset it is shown paused at that point.
                videoView.seekTo(position);
                if (position == 0) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                // false lets the video view show its own "can't play" message.
                return false;
            }
        });

    }

    /**
     * Installs the head view as the support action bar, applies the custom fonts to the whole main
     * layout, and wires the icon views: back finishes the activity, star calls starSelect, and add
     * is hidden.
     */
    public void toolbar() {

        setSupportActionBar(findViewById(R.id.head));
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        fonts = new CustomFonts(activity);
        fonts.overrideFonts(activity, findViewById(R.id.main));

        back = findViewById(R.id.backicon);
        add = findViewById(R.id.doneButton);
        header = findViewById(R.id.screentitle);
        header.setTextColor(Color.WHITE);
        star = findViewById(R.id.addbutton);
        star.setVisibility(View.VISIBLE);

        back.setVisibility(View.VISIBLE);

        fonts.setIconFont(back);
        fonts.setIconFont(add);
        add.setVisibility(View.GONE);

        back.setText("\uf053");
        add.setText("\uf0c9");


        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starSelect();
            }
        });

        // The title is shown through the header TextView, so the action bar's own title is turned
        // off.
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
     * Each menu id is tested in turn: rope, fishing and other open KnotCategory with menu 1, 0 and
     * 2, while fav and terminology open Favorite and Term. The result always comes from the
     * superclass.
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
     * Opens KnotCategory for category i with that category's name and its subcategories as JSON,
     * taken from the saved file when it exists, else from the bundled asset, whose root object
     * holds CATEGORY_KNOTS.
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

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads both stores on resume so the star, and the flag that starSelect toggles, match
        // favorites changed on other screens. If no entry in list1 has this knot's name, both are
        // left unchanged.
        list = FileUtils.readLocal(activity);
        list1 = FileUtils.readLocalKnot(activity);

        for (int i = 0; i < list1.size(); i++) {
            if (knotmodel.getName().equals(list1.get(i).getName())) {
                model.setFavorite(list1.get(i).getFavorite());
                if (list1.get(i).getFavorite()) {
                    star.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_star_border_white));

                } else {
                    star.setBackground(ContextCompat.getDrawable(activity, R.drawable.star));
                }
            }
        }

    }

    /**
     * Reads the bundled asset into a buffer sized by available() and decodes it as UTF-8; an
     * IOException is printed and null is returned.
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
     * Toggles favorite for the current knot in both stored lists and writes both files back. The
     * favorite state comes from model, which onResume takes from the stored list.
     */
    void starSelect() {
        list = FileUtils.readLocal(activity);
        list1 = FileUtils.readLocalKnot(activity);

        // The toggle runs only when the knot at cat, sub, knot has the same name as model; in
        // every case both lists are still written back below.
        if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName().equals(model.getName())) {
            // For example, if model is false, the star turns filled and both the list entry and
            // every list1 entry with this knot's name become true.
            if (!model.getFavorite()) {
                star.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_star_border_white));
                model.setFavorite(true);
                list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].setFavorite(true);

                // Every entry in list1 with this name is updated, so duplicates all end up with
                // the same flag.
                for (int i = 0; i < list1.size(); i++) {
                    if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName().
                            equals(list1.get(i).getName())) {
                        System.out.println("model if if" + list1.get(i).getFavorite());
                        System.out.println("inside if if ls[position].getName() " + list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName() + " knotlist.get(i).getName() " + list1.get(i).getName());
                        list1.get(i).setFavorite(true);
                    }
                }
            } else {
                list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].setFavorite(false);
                model.setFavorite(false);
                star.setBackground(ContextCompat.getDrawable(activity, R.drawable.star));

                for (int i = 0; i < list1.size(); i++) {
                    if (list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName()
                            .equals(list1.get(i).getName())) {
                        System.out.println("model if if" + list1.get(i).getFavorite());
                        System.out.println("inside if if ls[position].getName() " + list.get(cat).getSUBCATEGORY_KNOT()[sub].getKNOTS()[knot].getName() + " knotlist.get(i).getName() " + list1.get(i).getName());
                        list1.get(i).setFavorite(false);
                    }
                }
            }
        }
        // Both lists are serialized whole and overwrite their files; this is where the Favorite
        // screen and onResume pick up the change.
        FileUtils.saveDataFile("savedJson", new Gson().toJson(list), activity);
        FileUtils.saveDataFile("knots_types", new Gson().toJson(list1), activity);

    }

}
