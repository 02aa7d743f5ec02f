/*
 * Pull-to-refresh callback for ArtistDetailsFragment that loads nothing; each callback immediately
 * calls loadmoreCompleted to end the pull.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.f;

final class ArtistsPullListener
    implements f
{
    final ArtistDetailsFragment owner;

    ArtistsPullListener(ArtistDetailsFragment paramArtistDetailsFragment)
    {
        this.owner = paramArtistDetailsFragment;
    }

    @Override
    public final void a(PullToRefreshLayout paramPullToRefreshLayout)
    {
        // Unlike b, this ends the load on the owner's refreshLayout rather than on the layout
        // passed in, so that field must be non-null.
        this.owner.refreshLayout.loadmoreCompleted();
    }

    @Override
    public final void b(PullToRefreshLayout paramPullToRefreshLayout)
    {
        paramPullToRefreshLayout.loadmoreCompleted();
    }
}
