/*
 * applyStyle loads the font once, then walks the tree depth first. Every view extending TextView,
 * buttons and edit fields included, gets the font, and nested groups are visited recursively. If
 * the asset cannot be loaded, every call returns without touching a view.
 */
package com.galsaza.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;

/** Gives every text view of a view tree the app's font (assets/fonts/Gotham-Book.ttf), keeping bold and italic. */
public final class ViewStyler {

    private static final String FONT = "fonts/Gotham-Book.ttf";
    private static Typeface font;
    private static boolean fontLoaded = false;

    private ViewStyler() {
    }

    public static void applyStyle(ViewGroup root) {
        Typeface typeface = font();
        if (root == null || typeface == null) {
            return;
        }
        apply(root, typeface);
    }

    private static void apply(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                Typeface current = text.getTypeface();
                // getStyle carries over bold or italic; a view with no typeface gets NORMAL.
                text.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
            } else if (child instanceof ViewGroup) {
                apply((ViewGroup) child, typeface);
            }
        }
    }

    private static synchronized Typeface font() {
        if (!fontLoaded) {
            // Set before the load, so a missing asset is tried only once and later calls return
            // the cached null. The method is synchronized so two threads do not both load it.
            fontLoaded = true;
            try {
                font = Typeface.createFromAsset(WAApplication.instance.getAssets(), FONT);
            } catch (RuntimeException e) {
                // No font in the assets: the views keep the system font.
                font = null;
            }
        }
        return font;
    }
}
