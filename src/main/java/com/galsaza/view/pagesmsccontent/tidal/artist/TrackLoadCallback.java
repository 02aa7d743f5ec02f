/*
 * Reports the result of a favorite removal back to TidalMyMusicFragment by posting a runnable on
 * its handler. onError posts LoadDoneRunnable and onCoverUrl posts LoadErrorRunnable. Nothing is
 * posted while the handler is null.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.tidal.CoverUrlCallback;

final class TrackLoadCallback implements CoverUrlCallback
{
    final TidalMyMusicFragment fragment;

    TrackLoadCallback(TidalMyMusicFragment frag)
    {
        super();
        fragment = frag;
    }

    @Override
    public void onError()
    {

        if (fragment.handler != null)
        {
            fragment.handler.post(new LoadDoneRunnable(this));
        }
    }

    @Override
    public void onCoverUrl(String cUrl)
    {
        if (fragment.handler != null)
        {
            fragment.handler.post(new LoadErrorRunnable(this));
        }
    }

}
