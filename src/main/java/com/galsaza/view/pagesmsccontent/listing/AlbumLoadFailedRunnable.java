/*
 * Updates the fragment after an album load fails. It shows the content area and hides the search
 * message. It shows the empty hint only when no albums were collected, and stops further album
 * paging. Then it shows an error message and rebinds the adapter to whatever albumResults already
 * holds.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;

final class AlbumLoadFailedRunnable implements Runnable {
    final AlbumListCallback parent;

    AlbumLoadFailedRunnable(AlbumListCallback albumListCallback) {
        this.parent = albumListCallback;
    }

    @Override
    public final void run() {
        this.parent.page.contentView.setVisibility(0);
        this.parent.page.searchMsgView.setVisibility(8);
        if (this.parent.page.albumResults == null || this.parent.page.albumResults.size() <= 0) {
            this.parent.page.emptyHintView.setVisibility(0);
        }
        TtpodSearchFragment.endLoading(this.parent.page);
        this.parent.page.hasMoreAlbums = false;
        this.parent.page.hideAllResults();
        // Any exception from the message or adapter step is swallowed, so the view changes above
        // still stand.
        try {
            WAApplication.instance.showMessage(this.parent.page.getActivity(), this.parent.page.resources.getString(R.string.error_no_albums));
            SearchResultAdapter resultAdapter = this.parent.page.getResultAdapter();
            if (resultAdapter != null) {
                resultAdapter.setMode(1);
                resultAdapter.setItems(this.parent.page.albumResults);
                resultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
