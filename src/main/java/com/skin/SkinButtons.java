/*
 * Builds button background state drawables from drawables looked up by name in a given package.
 * find resolves each name through getIdentifier and falls back to the application context's
 * resources when none are passed, so init must run before any call with null resources.
 * createStateDrawable uses the pressed drawable for the pressed and focused states and the normal
 * one for every other state.
 */
package com.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** Button backgrounds made of two skin drawables: normal, and pressed/focused. */
public final class SkinButtons {

    private static Context appContext;

    private SkinButtons() {
    }

    public static void init(Context context) {
        // The application context is kept instead of the caller's, so this static field does not
        // hold on to an Activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The state drawable of the two named drawables of the package; null when neither exists. */
    public static StateListDrawable createStateDrawable(Resources res, String packageName, String normalName,
            String pressedName) {
        Drawable normal = find(res, packageName, normalName);
        Drawable pressed = find(res, packageName, pressedName);
        if (normal == null && pressed == null) {
            return null;
        }
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            // The pressed and focused sets are added before the empty set because a
            // StateListDrawable takes the first set that matches, and an empty set matches every
            // state.
            states.addState(new int[] {android.R.attr.state_pressed}, pressed);
            states.addState(new int[] {android.R.attr.state_focused}, pressed);
        }
        // When only a pressed drawable exists, it is also the default, so the button looks the
        // same in every state.
        states.addState(new int[0], normal != null ? normal : pressed);
        return states;
    }

    private static Drawable find(Resources res, String packageName, String name) {
        Resources r = res != null ? res : appContext.getResources();
        int id = r.getIdentifier(name, "drawable", packageName);
        // getIdentifier returns 0 when the package has no drawable of that name.
        return id == 0 ? null : r.getDrawable(id);
    }
}
