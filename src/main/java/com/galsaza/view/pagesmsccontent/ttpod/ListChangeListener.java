/*
 * Reacts to the adapter's list-change callback by passing the songs and position to showSongList.
 * It then turns option 0 off, re-evaluates the favorite option, turns options 6 and 7 on and calls
 * showOptions with the list view.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.OnListChangeListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class ListChangeListener implements OnListChangeListener {

    final TtpodContentFragment fragment;

    ListChangeListener(TtpodContentFragment pFragment) {
        fragment = pFragment;
    }

    @Override
    public void onListChanged(int pPosition, List<AlbumInfo> pSongs) {
        fragment.showSongList(pSongs, pPosition);
        fragment.setOption0Enabled(false);
        fragment.updateFavoriteOption();
        fragment.setOption6Enabled(true);
        fragment.setOption7Enabled(true);
        fragment.showOptions(fragment.listView);
    }
}
