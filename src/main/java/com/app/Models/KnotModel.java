package com.app.Models;

import java.io.Serializable;

/**
 * One node of the knot data, parsed by Gson with the JSON keys as field names: the asset's root
 * (CATEGORY_KNOTS, KNOTS), a category or subcategory (NAME, IMAGE, SUBCATEGORY_KNOT, KNOTS) or a
 * knot (name through illustrationimage). Serializable, since a knot travels as an intent extra.
 */
public class KnotModel implements Serializable {
    /**
     * Gson matches these fields to JSON keys by name, case included, so NAME and name are separate
     * keys. Renaming a field stops its key being read.
     */
    KnotModel[] CATEGORY_KNOTS;
    String NAME;
    String IMAGE;
    KnotModel[] SUBCATEGORY_KNOT;
    KnotModel[] KNOTS;
    String name;
    String shortdescription;
    String description;
    String image;
    String video;
    String stepsdescription;
    /**
     * Gson leaves fields whose keys are absent at their defaults: a knot with no favourite key
     * reads as false, and absent strings and arrays as null.
     */
    boolean favorite;
    String imagedescription;
    String illustrationimage;

    /**
     * For building knots in code; Gson sets the fields directly.
     */
    public KnotModel(String name, String shortdescription, String description, String image, String video,
                     String stepsdescription, boolean favorite, String imagedescription, String illustrationimage) {
        this.name = name;
        this.shortdescription = shortdescription;
        this.description = description;
        this.image = image;
        this.video = video;
        this.stepsdescription = stepsdescription;
        this.favorite = favorite;
        this.imagedescription = imagedescription;
        this.illustrationimage = illustrationimage;
    }

    public KnotModel[] getCATEGORY_KNOTS() {
        return CATEGORY_KNOTS;
    }

    public String getNAME() {
        return NAME;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public KnotModel[] getSUBCATEGORY_KNOT() {
        return SUBCATEGORY_KNOT;
    }

    public KnotModel[] getKNOTS() {
        return KNOTS;
    }

    public String getName() {
        return name;
    }

    public String getShortdescription() {
        return shortdescription;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getStepsdescription() {
        return stepsdescription;
    }

    public boolean getFavorite() {
        return favorite;
    }

    /**
     * Changes this object only; nothing in this class writes the flag back to the saved files.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getImagedescription() {
        return imagedescription;
    }

    public String getIllustrationimage() {
        return illustrationimage;
    }
}
