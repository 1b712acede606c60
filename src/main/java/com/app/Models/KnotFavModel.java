package com.app.Models;

import java.util.List;

/**
 * Either a section of favourites (a subcategory's name, its favourite knots and the category and
 * subcategory indexes that locate it in the saved data) or one knot's row in such a section.
 */
public class KnotFavModel extends KnotModel {
    String sectionName;
    KnotModel[] knot;
    int cat;
    int subcat;

    public KnotFavModel(String sectionName, List<KnotModel> knots, int cat, int subcat) {
        // A section row carries no knot data of its own, and its favourite flag is false.
        super(null, null, null, null, null, null, false, null, null);
        this.sectionName = sectionName;
        // Copied into an array, so later changes to the list do not reach the section; an empty
        // list gives an empty array.
        this.knot = knots.toArray(new KnotModel[0]);
        this.cat = cat;
        this.subcat = subcat;
    }

    /**
     * A knot row: knot stays null and cat and subcat stay 0.
     */
    public KnotFavModel(String name, String shortdescription, String description, String image, String video,
                        String stepsdescription, boolean favorite, String imagedescription, String illustrationimage) {
        super(name, shortdescription, description, image, video, stepsdescription, favorite, imagedescription,
                illustrationimage);
    }

    public String getSectionName() {
        return sectionName;
    }

    public KnotModel[] getKnot() {
        return knot;
    }

    public int getCat() {
        return cat;
    }

    public int getSubcat() {
        return subcat;
    }
}
