/*
 * Supplies the episode list adapter's "more" listener for PodcastDetailFragment; a click calls the
 * fragment's empty static doNothing, so it has no effect.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.OnSearchMoreListener;

final class EmptyActionCallback implements OnSearchMoreListener{
    final PodcastDetailFragment parent;

    EmptyActionCallback(PodcastDetailFragment parent){
        this.parent = parent;
    }

    @Override
    public final void onMoreClick() {
        PodcastDetailFragment.doNothing();
    }
}
