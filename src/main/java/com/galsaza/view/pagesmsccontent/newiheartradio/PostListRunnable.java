/*
 * Second step of delivering loaded episodes, run on the fragment's handler. A null or empty list
 * shows the empty view. Otherwise it posts an UpdateListRunnable to that same handler, so the
 * items reach the adapter one message later.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.os.Handler;

import java.util.List;

final class PostListRunnable implements Runnable{
    final StationLoadCallback callback;
    final List items;

    @Override
    public final void run() {
        if (items == null || items.size() <= 0) {
            callback.parent.showEmptyView();
        } else {
            final Handler handler=callback.parent.handler;
            final PodcastDetailFragment parent=callback.parent;
            final List items=this.items;
            // Both the fragment and the item list are passed on unchanged.
            handler.post(new UpdateListRunnable(parent, items));
        }
    }

    PostListRunnable(StationLoadCallback callback, List items) {
        this.callback=callback;
        this.items=items;
    }
}
