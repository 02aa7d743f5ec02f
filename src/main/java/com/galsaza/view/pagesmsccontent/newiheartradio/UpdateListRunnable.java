/*
 * Final step of a list load. It replaces the adapter's items (null after a failure), redraws, and
 * calls refreshPlayState so the play button matches whether the device is playing one of the new
 * episodes.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.adapters.SearchResultAdapter;

import java.util.List;

final class UpdateListRunnable implements Runnable{

    final PodcastDetailFragment parent;
    final List items;
    UpdateListRunnable(PodcastDetailFragment parent,List items){
        this.parent=parent;
        this.items=items;
    }

    @Override
    public final void run() {
        final SearchResultAdapter adapter=parent.getListAdapter();
        // Does nothing when the fragment has no adapter.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            parent.refreshPlayState();
        }
    }
}
