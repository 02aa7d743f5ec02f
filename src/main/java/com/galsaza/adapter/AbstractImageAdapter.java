/*
 * Base for list adapters that show pictures. Subclasses read imageLoader and the scrolling flag in
 * getView, so during a scroll rows bind placeholders and show real pictures once it stops.
 */
package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.store.image.ImageLoader2;

/**
 * Base of the list adapters that show pictures: holds the image loader, and a scrolling flag
 * while which the rows skip loading pictures.
 */
public abstract class AbstractImageAdapter extends BaseAdapter {

    protected ImageLoader2 imageLoader;
    protected boolean scrolling = false;

    public void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    /** While true the rows skip loading pictures; false redraws the rows with their pictures. */
    public void setScrolling(boolean scrolling) {
        // Refreshes only on a change from true to false, so rows drawn with placeholders rebind
        // with their pictures. Setting the same value, or true, leaves the list as it is.
        boolean changed = this.scrolling != scrolling;
        this.scrolling = scrolling;
        if (changed && !scrolling) {
            notifyDataSetChanged();
        }
    }

    public boolean isScrolling() {
        return scrolling;
    }
}
