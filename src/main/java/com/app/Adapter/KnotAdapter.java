/*
 * Shows an array of knot categories as tiles, each with a bold title and a drawable looked up by
 * name, and opens KnotSubCategory when a tile is tapped. onCreateViewHolder records the screen
 * width, and onBindViewHolder uses it to shrink tiles on narrow screens. A tap looks up the
 * category's knots by name in the full knot array given to the constructor. It stores the matches
 * in the static knotModelList and the tapped index in pos, then passes the category's own knot
 * array to the next screen as JSON.
 */
package com.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Activity.KnotSubCategory;
import com.app.Models.KnotModel;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KnotAdapter extends RecyclerView.Adapter<KnotAdapter.ViewHolder> {
    /**
     * Categories to show, one tile per element; its length is the item count.
     */
    KnotModel[] ls;
    /**
     * Index of the last tapped tile; it is static, so every adapter instance shares it, and each
     * click overwrites it.
     */
    public static int pos;
    Activity activity;
    /**
     * Rebuilt as a new list on every tile click, replacing the previous click's matches for all
     * instances.
     */
    public static List<KnotModel> knotModelList;
    int width;
    int ismenu;
    /**
     * Full knot catalogue, searched by name for the complete record of each knot a category names.
     */
    KnotModel[] knotModels;
   public KnotAdapter(Activity activity, KnotModel[] list, int ismenu, KnotModel[] knotModels) {
        this.activity=activity;
        ls=list;
        this.knotModels=knotModels;
        this.ismenu=ismenu;
    }


    @Override
    public KnotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Binding reads width, so a holder must be created before any bind, which is the order
        // RecyclerView calls them in.
        width = screenSize.x;
        View listItem = layoutInflater.inflate(R.layout.list_type, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(KnotAdapter.ViewHolder holder, final int position) {
        // Below 490 pixels of screen width, a tile gets fixed 140 x 150 pixel bounds and 11sp
        // text. For example, a 480-pixel display takes this branch, while a 720-pixel one keeps
        // the layout's own sizes.
        if(width<490) {
            holder.name.setTextSize(11);
            ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
            params.height = 150;
            params.width = 140;
            holder.layout.setLayoutParams(params);
        }
        holder.name.setText(ls[position].getNAME());
        holder.name.setTypeface(null, Typeface.BOLD);
        String img = ls[position].getIMAGE();
        // getIdentifier turns the image name into a drawable id in this package; a name with no
        // matching drawable yields 0.
        holder.view.setImageResource(activity.getResources().getIdentifier(img,"drawable",activity.getPackageName()));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               pos=position;
                knotModelList=new ArrayList<>();
                // For each knot the category names, the first catalogue entry with the same name
                // is copied into knotModelList, and unmatched names are skipped. For example, if
                // the category names A, B and X and the catalogue holds A and B, the list ends
                // with copies of A and B.
                for(int i=0;i<ls[position].getKNOTS().length;i++) {
                    for(int j=0;j<knotModels.length;j++) {
                        if (ls[position].getKNOTS()[i].getName().equals(knotModels[j].getName())) {
                            KnotModel knotModel1 = new KnotModel(knotModels[j].getName(), knotModels[j].getShortdescription(),
                                    knotModels[j].getDescription(), knotModels[j].getImage(), knotModels[j].getVideo(),
                                    knotModels[j].getStepsdescription(), knotModels[j].getFavorite(),knotModels[j].getImagedescription(),
                                    knotModels[j].getIllustrationimage());
                            knotModelList.add(knotModel1);
                            break;
                        }
                    }
                }
                // The intent carries the ismenu flag, the tapped position as isSubCat, the
                // category title, and the category's own knot array as Gson JSON rather than the
                // catalogue copies.
                activity.startActivity(new Intent(activity, KnotSubCategory.class).putExtra("ismenu", ismenu).
                        putExtra("isSubCat", position).putExtra("name",ls[position].getNAME()).putExtra("data", new Gson().toJson(ls[position].getKNOTS())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ls.length;
    }

    /**
     * Holds one tile's title, image and clickable root layout; the root layout is also the view
     * resized on narrow screens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;LinearLayout layout;
        ImageView view;
        public ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.title);
            this.view = itemView.findViewById(R.id.image);
            this.layout=itemView.findViewById(R.id.main);
        }
    }
}
