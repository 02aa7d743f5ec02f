/*
 * Passes the result of a section list request to TidalWhatsNewFragment2 by posting a runnable on
 * the fragment's handler, so the fragment's views change on that handler's thread and not the
 * caller's. The handler is read again at each callback, so a fragment whose handler is null at
 * that moment gets no posted work.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ArtistItem;
import com.galsaza.tidal.ItemListCallback;

import java.util.List;

/**
 * Receives the section list for TidalWhatsNewFragment2 and hands the result to its handler. With
 * no handler, an error is ignored and a success only hides the progress indicator.
 */
final class FeaturedSectionsCallback
    implements ItemListCallback
{

    final TidalWhatsNewFragment2 owner;

    FeaturedSectionsCallback(TidalWhatsNewFragment2 fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onError()
    {
        if(owner.handler != null)
        {
            owner.handler.post(new LoadFailedRunnable(this));
        }
    }

    @Override
    public final void onItemsLoaded(final List<ArtistItem> items)
    {
        if(owner.handler == null)
        {
            WAApplication.instance.showProgress(owner.getActivity(), false, null);
        } else
        {
            // The loaded items go to ListLoadedRunnable unchanged, along with this callback,
            // through which the runnable reaches the owner.
            owner.handler.post(new ListLoadedRunnable(this, items));
        }
    }
}
