/*
 * Handles the controls inside list rows. A picked row plays the fragment's tracks from that
 * position, and a loaded page of items becomes a song menu with adjusted options. "More" opens
 * ArtistsFragment for the artist and the chosen section.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * リストのアイテムはハートや再生をタップしたイベント
 */
final class ListItemListener implements TidalHomeListener {
    /**
     * コンストラクタ
     * 
     * @param fragment　オーナーフラグメント
     */
    ListItemListener(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ArtistTracksFragment fragment;

    @Override
    public void onItemPicked(int position, String title) {
        // position is used directly as an index into fragment.tracks by playFrom.
        fragment.playFrom(position);
    }

    @Override
    public void onPageLoaded(int position, List<TidalItem> list) {
        // A null or empty page shows no menu.
        if (list != null && list.size() > 0) {
            int count = list.size();
            ArrayList<AlbumInfo> contents = new ArrayList<AlbumInfo>();
            for(int i = 0; i < count; i++) {
                TidalItem tidalItem = list.get(i);
                AlbumInfo track = TidalItem.toTrackInfo(tidalItem);
                contents.add(track);
            }

            // 曲のメニューを表示する
            fragment.showSongList(contents, position);
            
            // Options are set after showSongList and before showOptions anchors the menu on the
            // list view: option 0 is disabled, the favourite option is refreshed, and options 6
            // and 7 are enabled.
            fragment.setOption0Enabled(false);
            fragment.updateFavoriteOption();
            fragment.setOption6Enabled(true);
            fragment.setOption7Enabled(true);
            fragment.showOptions(fragment.listView);
        }
    }

    @Override
    public void onMoreClicked(TidalCollection collection) {
        ArtistsFragment f = new ArtistsFragment();
        String albumName = fragment.titleView.getText().toString();
        f.setData(Arrays.asList(new ArtistItem[]{fragment.artist}), albumName, collection.title);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, f, true);
    }
}
