/*
 * Runnable that puts the given list into the fragment's adapter and notifies it. It is posted to
 * handler7, so the change runs on that handler's thread.
 */
package com.galsaza.view.pagesmsccontent.tidal.tracks;

import java.util.List;

final class TracksUpdateTask implements Runnable {

    TracksUpdateTask(TracksFragment tracksfragment, List list) {
    	outer = tracksfragment;
    	this.list = list;
    }

    public void run() {
        outer.adapter.setTracks(list);
        outer.adapter.notifyDataSetChanged();
    }

    final TracksFragment outer;
    final List list;
}
