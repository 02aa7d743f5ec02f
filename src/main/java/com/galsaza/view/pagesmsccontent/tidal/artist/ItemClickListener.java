/*
 * Handles taps on items inside the adapter's sections. A picked item is looked up by section title
 * and position in the fragment's album lists and opened in TidalTracksFragment. "More" on a
 * section opens ArtistsFragment with the current artist, the page title and that section's title.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalGroupListener;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Arrays;

/**
 * アダプタの中のアイテムをタップしたイベント
 */
final class ItemClickListener implements TidalGroupListener {
    /**
     * コンストラクタ
     * 
     * @param fragment　オーナーのフラグメント
     */
    ItemClickListener(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /** オーナーのフラグメント */
    ArtistTracksFragment fragment = null;
    
    @Override
    public void onItemPicked(int position, String title) {
        TidalTracksFragment f = new TidalTracksFragment();
        TidalItem albumItem = null;
        // Both sides are upper-cased, so "Albums" matches "ALBUMS". The Tracks section and any
        // unknown title leave albumItem null, so nothing opens.
        if (title.toUpperCase().equals("ALBUMS".toUpperCase())) {
            albumItem = fragment.albums.get(position);
        }
        else if (title.toUpperCase().equals("EPSANDSINGLES".toUpperCase())) {
            albumItem = fragment.epsAndSingles.get(position);
        }
        else if (title.toUpperCase().equals("COMPILATIONS".toUpperCase())) {
            albumItem = fragment.compilations.get(position);
        }
        if(albumItem != null) {
            // The section title travels with the picked item into TidalTracksFragment.
            f.setSource(albumItem, title, false);
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, f, true);
        }
    }
    
    @Override
    public void onMoreClicked(TidalCollection collection) {
        ArtistsFragment f = new ArtistsFragment();
        String myMusicTitle = fragment.titleView.getText().toString();
    	f.setData(Arrays.asList(new ArtistItem[]{fragment.artist}), myMusicTitle, collection.title);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, f, true);
    }
}
