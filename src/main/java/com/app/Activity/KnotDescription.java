package com.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.Models.KnotModel;
import com.app.Utils.CustomFonts;
import com.app.netknots.R;

/**
 * One knot's screen: its illustration and description, and the ways on to its step-by-step
 * instructions and its animation. Takes the extras of the knot list and the favourites rows.
 */
public class KnotDescription extends AppCompatActivity {
    TextView back, add, header, des;
    ImageView imageView;
    CustomFonts fonts;
    Activity activity;
    KnotModel knotmodel;
    String modelData, subcatName;
    int cat, sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knot_description);
        activity = this;
        // Started without extras, b is null and the reads below throw. Both the knot list and the
        // favourites rows pass these extras.
        Bundle b = getIntent().getExtras();
        knotmodel = (KnotModel) b.getSerializable("data");
        modelData = b.getString("data1");
        subcatName = b.getString("name");
        // getInt gives 0 for a missing key, so an absent index reads as the first category or
        // subcategory.
        sub = b.getInt("isSubCat");
        cat = b.getInt("ismenu");

        // Must run before header is used below, since toolbar() is what finds the title view.
        toolbar();
        header.setText(knotmodel.getName());
        imageView = findViewById(R.id.image);
        des = findViewById(R.id.des);
        // The illustration field must be a drawable resource name; getIdentifier gives 0 when none
        // matches.
        imageView.setImageResource(getResources().getIdentifier(knotmodel.getIllustrationimage(), "drawable", getPackageName()));
        des.setText(knotmodel.getDescription());

        findViewById(R.id.instruction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(knotIntent(Instruction.class)
                        .putExtra("stepsDescr", knotmodel.getStepsdescription())
                        .putExtra("imageDiscription", knotmodel.getImagedescription()));
            }
        });
        findViewById(R.id.animation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(knotIntent(Animation.class).putExtra("animation", knotmodel.getVideo()));
            }
        });
    }

    /**
     * The extras that Instruction and Animation both read to find and mark this knot.
     */
    private Intent knotIntent(Class<? extends Activity> screen) {
        // Called from the click listeners, so "fav" holds the knot's flag as it is at each click,
        // not as it was on create.
        return new Intent(activity, screen)
                .putExtra("data1", modelData)
                .putExtra("data", knotmodel)
                .putExtra("name", subcatName)
                .putExtra("isSubCat", sub)
                .putExtra("ismenu", cat)
                .putExtra("fav", knotmodel.getFavorite());
    }

    public void toolbar() {
        setSupportActionBar(findViewById(R.id.head));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fonts = new CustomFonts(activity);
        // The text font goes on every TextView under the root first; set before it, the icon font
        // on back would be replaced.
        fonts.overrideFonts(activity, findViewById(R.id.main));
        back = findViewById(R.id.backicon);
        add = findViewById(R.id.addbutton);
        header = findViewById(R.id.screentitle);
        header.setTextColor(Color.WHITE);
        fonts.setIconFont(back);
        // The back glyph of the icon font; it draws as intended only with that font set.
        back.setText("\uf053");
        back.setVisibility(View.VISIBLE);
        // The add button, which is the star on Instruction and Animation, is hidden here.
        add.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
