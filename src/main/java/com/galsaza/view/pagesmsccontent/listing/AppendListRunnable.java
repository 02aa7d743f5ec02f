/*
 * Handles one page of song results posted by ListLoadCallback. For a nonzero page index with at
 * most 30 entries, it may merge the page and request the next one, then return early. Otherwise it
 * keeps the earlier songResults and adds only page entries whose title and artist pair is new. It
 * then sorts all entries by count, highest first, and binds them to the adapter in mode 0.
 */
package com.galsaza.view.pagesmsccontent.listing;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AppendListRunnable implements Runnable {
    final int index;
    final List list;
    final ListLoadCallback callback;

    AppendListRunnable(ListLoadCallback listLoadCallback, int i, List list) {
        this.callback = listLoadCallback;
        this.index = i;
        this.list = list;
    }

    @Override
    public final void run() {
        TtpodSearchFragment.endLoading(this.callback.page);
        this.callback.page.resultOffset = this.index;
        // previousResults and previousSize record the list before any merge, so the merge can be
        // undone below.
        List previousResults = this.callback.page.songResults;
        int previousSize = previousResults == null ? 0 : previousResults.size();
        // A nonzero page index with a null page or a page of at most 30 entries goes through the
        // merge; page 0 or a larger page goes straight to the display steps.
        if (this.callback.page.resultOffset != 0 && (this.list == null || this.list.size() <= 30)) {
            if (this.callback.page.songResults != null && this.callback.page.songResults.size() > 0) {
                if (this.list != null) {
                    this.callback.page.songResults.addAll(this.list);
                }
            } else {
                // With no earlier results the page list itself becomes songResults, which the
                // restore step later detects by reference.
                this.callback.page.songResults = this.list;
            }
            // Fetch the next page while few results have been collected
            if (this.callback.page.songPage < this.callback.page.resultOffset && this.callback.page.songResults != null && this.callback.page.songResults.size() <= 30) {
                // Example: with songPage 1 and resultOffset 2, 10 earlier plus 12 new entries give
                // 22, which is at most 30. So songPage becomes 2 and another search starts. The
                // merged 22 stay in songResults because the method returns before the restore
                // step.
                this.callback.page.songPage = this.callback.page.songPage + 1;
                TtpodSearchFragment.searchSongsAgain(this.callback.page, this.callback.page.keyword, true);
                return;
            }
        }
        // Takes back the entries merged above, so the steps below work from the earlier results.
        if (this.callback.page.songResults != previousResults) {
            this.callback.page.songResults = previousResults;
        } else if (previousResults != null) {
            // When the page was appended in place, only entries past previousSize are removed, and
            // the same list object is kept.
            previousResults.subList(previousSize, previousResults.size()).clear();
        }
        WAApplication.instance.showProgress(this.callback.page.getActivity(), false, null);
        TtpodSearchFragment.applySongResults(this.callback.page, this.list);
        // A null or empty page marks the song results as exhausted.
        if (this.list == null || this.list.size() <= 0) {
            this.callback.page.moreButton.setBackgroundResource(R.drawable.icon_header_more_pressed);
            this.callback.page.moreButton.setEnabled(false);
            this.callback.page.hasMoreSongs = false;
        } else {
            this.callback.page.hasMoreSongs = true;
        }
        List list = this.callback.page.songResults;
        List arrayList = new ArrayList();
        // size is taken before any new entries are added, so each page entry is checked only
        // against the earlier results.
        int size = list == null ? 0 : list.size();
        if (this.list != null) {
            // Keep only entries whose title and artist are not already present
            for (AlbumInfo albumInfo : (List<AlbumInfo>) this.list) {
                boolean found = false;
                for (int position = size - 1; position >= 0; position--) {
                    AlbumInfo albumInfo2 = (AlbumInfo) list.get(position);
                    // Each page entry needs a non-null title and artist, since equals is called on
                    // them.
                    if (albumInfo.title.equals(albumInfo2.title) && albumInfo.artist.equals(albumInfo2.artist)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    albumInfo.sourceType = org.teleal.cling.support.c.a.e.a_2.d;
                    arrayList.add(albumInfo);
                }
            }
        }
        this.callback.page.hideAllResults();
        ItemComparator itemComparator = new ItemComparator(this);
        List list2 = this.callback.page.songResults;
        // With no earlier results the new entries alone form the list; otherwise they are appended
        // to the existing songResults object in place.
        if (list2 == null) {
            list2 = arrayList;
        } else {
            list2.addAll(arrayList);
        }
        // Sorts highest count first, as ItemComparator defines.
        Collections.sort(list2, itemComparator);
        this.callback.page.moreButton.setBackgroundResource(R.drawable.select_icon_more);
        this.callback.page.moreButton.setEnabled(true);
        if (list2 == null || list2.size() <= 0) {
            this.callback.page.emptyHintView.setVisibility(0);
        } else {
            this.callback.page.emptyHintView.setVisibility(8);
        }
        this.callback.page.songResults = list2;
        SearchResultAdapter resultAdapter = this.callback.page.getResultAdapter();
        if (resultAdapter != null) {
            resultAdapter.setMode(0);
            resultAdapter.setItems(this.callback.page.songResults);
            resultAdapter.notifyDataSetChanged();
            this.callback.page.updateMoreButton();
        }
    }
}
