/*
 * Shows knots in a RecyclerView, each row with a star that toggles a favorite flag, and offers a
 * case-insensitive name search filter. Each new view holder loads two lists through FileUtils:
 * list, a category tree whose entry cat and subcategory subcat hold this screen's knots, and
 * list1, a flat knot list matched by name. Binding copies the saved flag from list1 onto the row's
 * model. A star tap flips that flag on the row model, on ls, on the matching knot in list, and on
 * same-named entries of list1, then writes both lists back as JSON. Tapping a row opens
 * KnotDescription for that knot.
 */
package com.app.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Activity.KnotDescription;
import com.app.Activity.KnotSubCategory;
import com.app.Models.KnotModel;
import com.app.Utils.FileUtils;
import com.app.netknots.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class KnotListAdapter extends RecyclerView.Adapter<KnotListAdapter.ViewHolder> implements Filterable {
    /**
     * Rows currently shown; publishResults reassigns it, so after a search it points at the
     * filtered subset rather than the constructor's list.
     */
    public List<KnotModel> knotlist;
    Activity activity;
    KnotModel[] ls;
    int cat;
    int subcat;
    String subcatName;
    ValueFilter valueFilter;
    /**
     * Keeps the constructor's list unchanged; every filter run scans it, and an empty query hands
     * back this same object.
     */
    List<KnotModel> mStringFilterList;
    ProgressDialog progressDialog;
    /**
     * Static and sent as the "pos" extra when a row opens its description; nothing in this adapter
     * assigns it.
     */
    public static int pos;
    /**
     * Category tree indexed by cat and subcat, written under the key "savedJson" after each star
     * tap.
     */
    public List<KnotModel> list;
    /**
     * Flat knot list used to look up saved favorite flags by name, written under the key
     * "knots_types" after each star tap.
     */
    List<KnotModel> list1;

       /**
        * knotlist and mStringFilterList start as the same list object, so clearing the search
        * restores exactly the list passed in.
        */
       public KnotListAdapter(Activity activity, List<KnotModel> knotlist, KnotModel[] ls, String subcatName, int cat, int subcat) {
           this.activity = activity;
           this.ls = ls;
           this.subcatName = subcatName;
           this.cat = cat;
           this.subcat = subcat;
        this.knotlist =  knotlist;
        mStringFilterList =knotlist ;

    }

    @Override
    public KnotListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Both lists are reassigned from FileUtils on every holder inflation; star taps save them
        // straight away, so later reads can see the edits.
        list = FileUtils.readLocal(activity);
        list1= FileUtils.readLocalKnot(activity);
        View view = inflater.inflate(R.layout.list_list, viewGroup,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final KnotModel model = knotlist.get(i);
        viewHolder.name.setText(model.getName());
        viewHolder.name.setTypeface(null, Typeface.BOLD);
        viewHolder.des.setText(model.getShortdescription());
        // The model's image string is resolved to a drawable id by name at bind time.
        viewHolder.view.setImageResource(activity.getResources().getIdentifier(model.getImage(), "drawable", activity.getPackageName()));
        System.out.println();
        // The star and the row's knot take the saved flag only when list1 has an entry with the same
        // name; otherwise the recycled view keeps whatever star it showed before.
        for (int k = 0; k < list1.size(); k++) {
            if (model.getName().equals(list1.get(k).getName())) {
                model.setFavorite(list1.get(k).getFavorite());
                if (list1.get(k).getFavorite()) {
                    viewHolder.star.setImageResource(R.drawable.fill_star);

                } else {
                    viewHolder.star.setImageResource(R.drawable.yellow_star);
                }
                break;
            }
        }
        viewHolder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ls holds the whole subcategory sorted by name, so the tapped knot's entry is found
                // by name; the row position i differs from it once a filter is active.
                int tapped = i;
                for (int k = 0; k < ls.length; k++) {
                    if (ls[k].getName().equals(model.getName())) {
                        tapped = k;
                    }
                }

                // If the knot at row position i of the stored subcategory has this row's name, it
                // is updated in place; otherwise the else branch searches the subcategory by name.
                // Example: a search shows "Bowline" at row 0 while it sits at index 3, so index 0
                // holds another name and the loop finds d = 3.
                if (list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS()[i].getName().equals(model.getName())) {
                    // The new value is the opposite of the current flag, and every copy of the
                    // knot, plus the star icon, is set to that same value.
                    if (model.getFavorite() == false) {
                        viewHolder.star.setImageResource(R.drawable.fill_star);
                        ls[tapped].setFavorite(true);
                        model.setFavorite(true);
                        list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS()[i].setFavorite(true);
                        // Unlike the bind loop, this does not stop at the first match, so every
                        // list1 entry with this name gets the flag.
                        for (int j = 0; j < list1.size(); j++) {
                            if (model.getName().equals(list1.get(j).getName())) {
                                list1.get(j).setFavorite(true);
                            }
                        }


                    } else {


                        list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS()[i].setFavorite(false);
                        ls[tapped].setFavorite(false);
                        model.setFavorite(false);
                        viewHolder.star.setImageResource(R.drawable.yellow_star);
                        for (int j = 0; j < list1.size(); j++) {
                            if (model.getName().equals(list1.get(j).getName())) {
                                list1.get(j).setFavorite(false);
                            }
                        }

                    }
                } else {
                    // The search has no break, so every knot in the subcategory with this name is
                    // set.
                    for (int d = 0; d < list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS().length; d++) {
                        if (list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS()[d].getName().equals(model.getName())) {
                            if (model.getFavorite() == false) {
                                viewHolder.star.setImageResource(R.drawable.fill_star);
                                ls[tapped].setFavorite(true);
                                model.setFavorite(true);
                                list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS()[d].setFavorite(true);
                                for (int j = 0; j < list1.size(); j++) {
                                    if (model.getName().equals(list1.get(j).getName())) {
                                        list1.get(j).setFavorite(true);
                                    }
                                }
                            } else {
                                list.get(cat).getSUBCATEGORY_KNOT()[subcat].getKNOTS()[d].setFavorite(false);
                                model.setFavorite(false);
                                ls[tapped].setFavorite(false);
                                viewHolder.star.setImageResource(R.drawable.yellow_star);
                                for (int j = 0; j < list1.size(); j++) {
                                    if (model.getName().equals(list1.get(j).getName())) {
                                        list1.get(j).setFavorite(false);
                                    }
                                }
                            }
                        }
                    }

                }
                // Rebinding all rows lets any other row showing the same knot read the new flag
                // from list1.
                notifyDataSetChanged();
                // Both lists are written on every tap: list1 as "knots_types" and the category
                // tree as "savedJson".
                FileUtils.saveDataFile("knots_types", new Gson().toJson(list1), activity);
                FileUtils.saveDataFile("savedJson", new Gson().toJson(list), activity);
                System.out.println("list " + list);



            }

        });


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "pos" extra is the static pos field, not the tapped row; only data
                // and data1 describe the tapped knot itself, whatever the filter shows.
                activity.startActivity(new Intent(activity, KnotDescription.class).putExtra("name", subcatName)
                        .putExtra("ismenu", cat)
                        .putExtra("isSubCat", subcat)
                        .putExtra("pos", KnotListAdapter.pos)
                        .putExtra("data", model)
                          .putExtra("data1",  new Gson().toJson(model)));
            // scrol gets the row position within knotlist, which after a search is the position in
            // the filtered list.
            KnotSubCategory.scrol =  i;

            }
        });


    }


    @Override
    public int getItemCount() {
        // Counts knotlist, so the row count follows the latest filter result.
        return knotlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView view;
        LinearLayout layout;
        ImageView star;
        TextView des;

        public ViewHolder(View itemView) {
            super(itemView);
             name = itemView.findViewById(R.id.title);
             view = itemView.findViewById(R.id.image);
             layout = itemView.findViewById(R.id.main);
             star = itemView.findViewById(R.id.star);
             des =  itemView.findViewById(R.id.des);
        }
    }
    @Override
    public Filter getFilter() {

        // Created once on first request and reused for later searches.
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the full source list itself, not a copy.
            if(constraint!=null && constraint.length()>0) {

                List<KnotModel> filterList = new ArrayList<KnotModel>();

                for (int i = 0; i < mStringFilterList.size(); i++) {

                    // Both sides are lowercased, so the query "BOW" matches "Bowline" and
                    // "Rainbow".
                    if ((mStringFilterList.get(i).getName().toLowerCase())
                            .contains(constraint.toString().toLowerCase())) {

                        filterList.add(mStringFilterList.get(i));

                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            }else {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering only stores List<KnotModel> in
            // values; the adapter then redraws against the new list.
            knotlist = (List<KnotModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
