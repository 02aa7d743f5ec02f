/*
 * Counts every response, success or failure, in the static TidalWhatsNewFragment2.loadCount and
 * files non-empty lists into the owner's playlists, albums or tracks field by category id. Once
 * loadCount reaches sectionCount, every later response calls postCollections again. With
 * sectionCount 3, a playlists success, an albums error and a tracks success call postCollections
 * on the third response, with albums left as it was.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.List;

/**
 * Collects one category per response. loadCount is static, so it is shared by every instance and
 * is not reset here.
 */
final class CollectionLoadCallback
    implements TrackListCallback
{

    final TidalWhatsNewFragment2 owner;

    CollectionLoadCallback(TidalWhatsNewFragment2 fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onError()
    {
        // An error still counts toward loadCount, and reaching sectionCount shows the categories
        // loaded so far.
        TidalWhatsNewFragment2.loadCount++;
        // Without a handler, an error hides progress and never calls postCollections, even when it
        // reaches sectionCount.
        if(owner.handler == null)
        {
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
        } else
        {
            // The failure runnable is posted, but postCollections is called here on the callback's
            // thread.
            owner.handler.post(new CategoryFailedRunnable(this));
            if(TidalWhatsNewFragment2.loadCount >= TidalWhatsNewFragment2.sectionCount) {
            	owner.postCollections();
            }
        }
    }

    @Override
    public final void onTracksLoaded(final String categoryId, final int offset, final List<TidalItem> items)
    {
        TidalWhatsNewFragment2.loadCount++;
        // Returns before any state is stored, but after loadCount has already been incremented.
        if(owner.handler == null) {
        	return;
        }
        
        // A category id other than the three still counts and hides the empty view but stores
        // nothing.
        if(items != null && items.size() > 0)
        {
            owner.showEmptyView(false);
            // Unlike the other callbacks, this one updates the owner directly on the calling
            // thread instead of posting to the handler.
            if(categoryId.equals("playlists"))
                owner.playlists = items;
            else
            if(categoryId.equals("albums"))
                owner.albums = items;
            else
            if(categoryId.equals("tracks"))
                owner.tracks = items;
        } else
        {
            // An empty answer shows the page's empty view and keeps whatever list this category
            // held before.
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
            owner.showEmptyView(true);
        }
        // Categories are shown once the number of responses reaches sectionCount, whether
        // earlier responses succeeded or failed.
        if(TidalWhatsNewFragment2.loadCount >= TidalWhatsNewFragment2.sectionCount) {
        	owner.postCollections();
        }
    }
}
