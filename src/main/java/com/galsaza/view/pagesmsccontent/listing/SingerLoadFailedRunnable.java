/*
 * Handles a failed playlist load once posted. It shows the content area and hides the search
 * message, and shows the empty hint only when playlistResults is null or empty. It then ends
 * loading and turns off further playlist loading before clearing the result panels.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;

final class SingerLoadFailedRunnable implements Runnable {
    final SingerListCallback parent;

    SingerLoadFailedRunnable(SingerListCallback singerListCallback) {
        this.parent = singerListCallback;
    }

    @Override
    public final void run() {
        this.parent.page.contentView.setVisibility(0);
        this.parent.page.searchMsgView.setVisibility(8);
        if (this.parent.page.playlistResults == null || this.parent.page.playlistResults.size() <= 0) {
            this.parent.page.emptyHintView.setVisibility(0);
        }
        TtpodSearchFragment.endLoading(this.parent.page);
        this.parent.page.hasMorePlaylists = false;
        this.parent.page.hideAllResults();
        // The error message and the rebinding of the existing playlistResults in adapter mode 2
        // are wrapped, so any exception is dropped without undoing the changes above.
        try {
            WAApplication.instance.showMessage(this.parent.page.getActivity(), this.parent.page.resources.getString(R.string.error_no_singers));
            SearchResultAdapter resultAdapter = this.parent.page.getResultAdapter();
            if (resultAdapter != null) {
                resultAdapter.setMode(2);
                resultAdapter.setItems(this.parent.page.playlistResults);
                resultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
