/*
 * Reports a failed removal of a favourite track, reaching the fragment and its resources through
 * the TrackLoadCallback that posted it.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

/**
 * Posted when removing a favourite track failed: closes the progress dialog and says so.
 */
final class LoadDoneRunnable implements Runnable {
    final TrackLoadCallback callback;

    LoadDoneRunnable(TrackLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dialog is closed before the message, so the message isn't hidden behind it.
        WAApplication.instance.showProgress(callback.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(callback.fragment.getActivity(),
                callback.fragment.resources.getString(R.string.sourcemanage_tidal_016));
    }
}
