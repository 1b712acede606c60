package com.app.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's fonts from assets/fonts: a text font for every TextView of a screen and an icon font
 * whose glyphs ("\uf053" back, "\uf0c9" menu, "\uf002" search) the screens write.
 */
public class CustomFonts {
    Typeface text;
    Typeface icon;

    public CustomFonts(Context context) {
        // Paths are relative to the assets folder; both fonts load each time an instance is made.
        text = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        icon = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
    }

    /**
     * Sets the text font on the view, if it is a TextView, and on every TextView under it.
     */
    public void overrideFonts(Context context, View view) {
        // Goes depth first over the whole tree. TextView subclasses such as Button and EditText
        // get the text font too, and other views keep theirs.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(text);
        }
    }

    /**
     * The view's text must be one of the icon font's glyphs, as the screens write them.
     */
    public void setIconFont(TextView view) {
        view.setTypeface(icon);
    }
}
