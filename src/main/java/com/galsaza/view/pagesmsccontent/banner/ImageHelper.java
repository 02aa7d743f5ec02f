/*
 * Static helpers that put a drawable resource into an ImageView or clear a layout's background,
 * each doing nothing when handed a null view.
 */
package com.galsaza.view.pagesmsccontent.banner;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Default pictures of the image views: the placeholder while nothing (or nothing good) was loaded. */
public final class ImageHelper {

    private ImageHelper() {
    }

    /** Shows the drawable res in the view; the context (or, without one, the view) supplies the resources. */
    public static void applyPlaceholder(ImageView view, Context context, int res) {
        if (view == null) {
            return;
        }
        // Resource ID 0 is never a valid resource, so it is taken as a request to show no picture
        // rather than looked up.
        if (res == 0) {
            view.setImageDrawable(null);
            return;
        }
        // The context is preferred and the view's own resources are the fallback, so a null
        // context still works.
        Resources resources = context != null ? context.getResources() : view.getResources();
        view.setImageDrawable(resources.getDrawable(res));
    }

    /** Takes away a background picture set on the layout. */
    public static void resetBackground(RelativeLayout layout) {
        if (layout != null) {
            layout.setBackgroundDrawable(null);
        }
    }
}
