/*
 * Lists favourite knots in sections, one per KnotFavModel, each with a header showing the section
 * name and one row per entry in its knot array. Each row is filled by matching the entry's name
 * against the knot catalogue parsed from the knots_types data file. onCreateViewHolder loads that
 * catalogue into a field before rows are bound. Tapping a row opens KnotDescription with the
 * section's category, subcategory, name, the row index, the matched catalogue knot and the row's
 * entry as JSON. The search flag only shows or hides a star on rows.
 */
package com.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Activity.KnotDescription;
import com.app.Models.KnotFavModel;
import com.app.Models.KnotModel;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KnotFavAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Sections to show; its size is the section count, and each element's knot array supplies that
     * section's rows.
     */
    List<KnotFavModel> list;
    Activity activity;
    /**
     * When true, rows show the star image; otherwise the star is set to GONE and takes no space.
     */
    Boolean search;
    /**
     * Rebuilt on every row bind to hold the matched knot as KnotFavModel copies; list2 holds the
     * same knot as KnotModel copies.
     */
    List<KnotFavModel> list1;
    List<KnotModel> list2;
    /**
     * Catalogue that item holder creation fills and row binding reads.
     */
    KnotModel[] knotmodel1;
    int position_section;

    public KnotFavAdapter(Activity activity, List<KnotFavModel> ls, Boolean isSearch) {
        this.activity = activity;
        this.list = ls;
        search = isSearch;
    }

    @Override
    public int getSectionCount() {
        return list.size();
    }

    @Override
    public int getItemCount(int section) {
        // A section's row count is the length of its knot array, so relativePosition in binding
        // runs from 0 to that length minus one.
        return list.get(section).getKnot().length;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isHeader) {
        View v;
        if (isHeader) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_list, parent, false);
            System.out.println("heder1");
            return new SectionViewHolder(v);
        } else {
            // The data file is read and parsed again for every item holder created.
            knotmodel1 = new Gson().fromJson(FileUtils.readDataFile("knots_types", activity), KnotModel[].class);
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_list, parent, false);
            return new ItemViewHolder(v);
        }
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        SectionViewHolder itemHolder = (SectionViewHolder) holder;
        if (list.size() > 0) {
            // The header shows the section's own name.
            itemHolder.header.setText(list.get(section).getSectionName());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        // The outer loop runs once per section but repeats the lookup for this row's knot each
        // time. list1 and list2 therefore end up with up to list.size() equal copies of the first
        // catalogue entry whose name matches. For example, with three sections and a match, each
        // list holds three identical copies.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < knotmodel1.length; j++) {
                if (list.get(section).getKnot()[relativePosition].getName().equals(knotmodel1[j].getName())) {
                    KnotFavModel favKnot = new KnotFavModel(knotmodel1[j].getName(), knotmodel1[j].getShortdescription(),
                            knotmodel1[j].getDescription(), knotmodel1[j].getImage(), knotmodel1[j].getVideo(), knotmodel1[j].getStepsdescription(),
                            knotmodel1[j].getFavorite(),knotmodel1[j].getImagedescription(),knotmodel1[j].getIllustrationimage());
                    KnotModel knotModel1 = new KnotModel(knotmodel1[j].getName(), knotmodel1[j].getShortdescription(),
                            knotmodel1[j].getDescription(), knotmodel1[j].getImage(), knotmodel1[j].getVideo(), knotmodel1[j].getStepsdescription(),
                            knotmodel1[j].getFavorite(),knotmodel1[j].getImagedescription(),knotmodel1[j].getIllustrationimage());
                    list1.add(favKnot);
                    list2.add(knotModel1);
                    break;
                }
            }


        }
        // Because every entry of list1 is the same matched knot, any section index below its size
        // reads that knot's fields.
        itemHolder.name.setText(list1.get(section).getName());
        if (search) {
            itemHolder.star.setVisibility(View.VISIBLE);
        } else {
            itemHolder.star.setVisibility(View.GONE);
        }
        itemHolder.des.setText(list1.get(section).getShortdescription());
        // The row image is the matched knot's image name resolved to a drawable id in this
        // package.
        itemHolder.view.setImageResource(activity.getResources().getIdentifier(list1.get(section).getImage(), "drawable", activity.getPackageName()));
        // After this loop, knotModel is the last copy in list2, which is the same matched knot, or
        // null when nothing matched.
        KnotModel knotModel = null;
        for (int i = 0; i < list2.size(); i++) {
            knotModel=list2.get(i);
        }
        // Copied into a final local so the click listener can capture it.
        final KnotModel selectedModel = knotModel;
        itemHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing a KnotModel through putExtra compiles only because KnotModel is
                // Serializable or Parcelable. The section's raw entry goes separately as data1 in
                // Gson JSON, and relativePosition is sent as pos.
                activity.startActivity(new Intent(activity, KnotDescription.class).putExtra("ismenu", list.get(section).getCat()).
                        putExtra("isSubCat", list.get(section).getSubcat()).putExtra("name", list.get(section).getSectionName()).
                        putExtra("pos", relativePosition).
                        putExtra("data",selectedModel).
                        putExtra("data1", new Gson().toJson(list.get(section).getKnot()[relativePosition])));
            }
        });
    }

    /**
     * Header holder holding only the section title text.
     */
    private class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView header;


        public SectionViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);

        }
    }

    /**
     * Row holder with the title, short description, image, optional star and clickable root
     * layout.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView name, des;
        LinearLayout layout;
        ImageView view, star;


        public ItemViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.title);
            this.view = view.findViewById(R.id.image);
            this.layout = view.findViewById(R.id.main);
            this.star = view.findViewById(R.id.star);
            this.des = view.findViewById(R.id.des);

        }
    }
}
