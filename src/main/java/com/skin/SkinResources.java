/*
 * Looks up a drawable of the application's own package by name. It returns null before the
 * application instance exists, for a null name, or when no drawable of that name is defined.
 */
package com.skin;

import android.graphics.drawable.Drawable;

import com.galsaza.app.WAApplication;

/** Skin drawables looked up by resource name; null when the app has no drawable of that name. */
public final class SkinResources {

    private SkinResources() {
    }

    public static Drawable getDrawable(String name) {
        WAApplication app = WAApplication.instance;
        if (app == null || name == null) {
            return null;
        }
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return id == 0 ? null : app.getResources().getDrawable(id);
    }
}
