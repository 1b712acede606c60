/*
 * Shows one image tile per category plus one extra tile at the end for favorites. getItemCount
 * reports one more than the model array, so positions below model.length draw category images and
 * position model.length draws the favorites icon. A tap stores the position in the static pos and
 * opens either KnotCategory with the category index or Favorite.
 */
package com.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Activity.Favorite;
import com.app.Activity.KnotCategory;
import com.app.Models.KnotModel;
import com.app.netknots.R;

public class MainActivityAdapter  extends RecyclerView.Adapter<MainActivityAdapter.Viewholder> {
    Activity activity;
    KnotModel[] model;


    /**
     * Position of the last tapped tile, overwritten on each tap and readable from other classes.
     */
    public  static  int pos;
    public MainActivityAdapter(Activity activity, KnotModel[] model) {
        this.activity = activity;
        this.model = model;

    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.list_main, viewGroup,false);
        return new Viewholder(view);
    }

    @Override
    public void  onBindViewHolder(final Viewholder viewHolder, final int i) {
        // With 5 categories, positions 0 to 4 take images named by the models and position 5 shows
        // the favorites icon.
        if (i == model.length){
            viewHolder.imageView.setImageResource(R.drawable.favorites_category_icon);
        }else if (i < model.length) {
            viewHolder.imageView.setImageResource(activity.getResources().getIdentifier(model[i].getIMAGE(), "drawable", activity.getPackageName()));

        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 pos=i;
                // Category tiles open KnotCategory with their index as "menu"; the extra tile
                // opens Favorite.
                if (i < model.length) {

                    sendToActivity(i);

                }else if (i == model.length)
                {
                    activity.startActivity(new Intent(activity,Favorite.class));

                }
            }
        });
    }


    private void sendToActivity(int i) {

       // The category index travels as the "menu" extra.
       activity.startActivity(new Intent(activity, KnotCategory.class).putExtra("menu", i));
    }

    @Override
    public int getItemCount() {
        // The +1 makes room for the trailing favorites tile.
        return model.length + 1;
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public Viewholder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fishing);

        }

    }

}
