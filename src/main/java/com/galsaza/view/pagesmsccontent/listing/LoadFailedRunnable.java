/*
 * Restores the song view after a load failure. It clears the result panels, shows the content area
 * and hides the search message. It shows the empty hint only if no songs were collected, then ends
 * loading and stops song paging. Finally it shows an error message and rebinds the adapter in mode
 * 0 to the existing songResults, so earlier songs stay visible.
 */
package com.galsaza.view.pagesmsccontent.listing;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;

final class LoadFailedRunnable implements Runnable {
    final ListLoadCallback parent;

    LoadFailedRunnable(ListLoadCallback listLoadCallback) {
        this.parent = listLoadCallback;
    }

    @Override
    public final void run() {
        this.parent.page.hideAllResults();
        this.parent.page.contentView.setVisibility(View.VISIBLE);
        this.parent.page.searchMsgView.setVisibility(View.GONE);
        if (this.parent.page.songResults == null || this.parent.page.songResults.size() <= 0) {
            this.parent.page.emptyHintView.setVisibility(View.VISIBLE);
        }
        TtpodSearchFragment.endLoading(this.parent.page);
        this.parent.page.hasMoreSongs = false;
        // Exceptions from the message or adapter calls are ignored.
        try {
            WAApplication.instance.showMessage(this.parent.page.getActivity(), this.parent.page.resources.getString(R.string.error_no_singers));
            SearchResultAdapter resultAdapter = this.parent.page.getResultAdapter();
            if (resultAdapter != null) {
                resultAdapter.setMode(0);
                resultAdapter.setItems(this.parent.page.songResults);
                resultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
