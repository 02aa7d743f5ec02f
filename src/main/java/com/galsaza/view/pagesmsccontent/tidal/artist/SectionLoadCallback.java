/*
 * Collects the four artist-section responses started in onActivityCreated and stores each list in
 * the fragment field matching its title. A shared static counter tracks the replies. When the
 * counter reaches requestTotal, every non-null list is wrapped in a TidalCollection in the fixed
 * order Tracks, ALBUMS, EPSANDSINGLES, COMPILATIONS, and a ListRefresher is posted. Errors take
 * the same path as a response with no items.
 */
package com.galsaza.view.pagesmsccontent.tidal.artist;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TrackListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * セクションの読み込みのコールバック
 */
final class SectionLoadCallback implements TrackListCallback {
    /**
     * コンストラクタ
     * 
     * @param fragment　このコールバックを持つフラグメント
     */
    SectionLoadCallback(ArtistTracksFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /** オーナーのフラグメント */
    final ArtistTracksFragment fragment;
    
    @Override
    public void onError() {
        // An error counts as a response with no items, so the last response still builds the
        // combined list; LoadFinishChecker then hides progress and may show the empty view.
        onTracksLoaded("", 0, null);
        if (fragment.handler == null) {
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        }
        else {
            fragment.handler.post(new LoadFinishChecker(this));
        }
    }
    
    @Override
    public void onTracksLoaded(String title, int total, List<TidalItem> tracks) {
        // The counter goes up for every response, including errors routed here with a blank title.
        ArtistTracksFragment.responseCount++;
        
        if (fragment.handler == null) {
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        }
        else {
            // Titles are compared exactly. An error's empty title matches none, so no field
            // changes, and any other title is counted but stored nowhere.
            if (title.equals("Tracks")) {
                fragment.tracks = tracks;
            }
            else if (title.equals("ALBUMS")) {
                fragment.albums = tracks;
            }
            else if (title.equals("EPSANDSINGLES")) {
                fragment.epsAndSingles = tracks;
            }
            else if (title.equals("COMPILATIONS")) {
                fragment.compilations = tracks;
            }
            
            // 全てのセクションの応答が揃ったらリストを作る
            if (ArtistTracksFragment.responseCount >= ArtistTracksFragment.requestTotal) {
                List<TidalCollection> cs = new ArrayList<TidalCollection>();
                if (fragment.tracks != null) {
                    TidalCollection c = new TidalCollection();
                    // The artist page shows 3 tracks and 4 albums of each album section.
                    c.displayCount = 3;
                    c.title = "Tracks";
                    c.items.addAll(fragment.tracks);
                    cs.add(c);
                }
                else {
                    // With no tracks section the header is removed; its play and preset buttons
                    // act only on the tracks list.
                    if (fragment.headerView != null) {
                        fragment.listView.removeHeaderView(fragment.headerView);
                    }
                }
                
                if (fragment.albums != null) {
                    TidalCollection c = new TidalCollection();
                    c.displayCount = 4;
                    c.title = "ALBUMS";
                    c.items.addAll(fragment.albums);
                    cs.add(c);
                }
                
                if (fragment.epsAndSingles != null) {
                    TidalCollection c = new TidalCollection();
                    c.displayCount = 4;
                    c.title = "EPSANDSINGLES";
                    c.items.addAll(fragment.epsAndSingles);
                    cs.add(c);
                }
                
                if (fragment.compilations != null) {
                    TidalCollection c = new TidalCollection();
                    c.displayCount = 4;
                    c.title = "COMPILATIONS";
                    c.items.addAll(fragment.compilations);
                    cs.add(c);
                }
                
                if (fragment.handler != null) {
                    fragment.handler.post(new ListRefresher(fragment, cs));
                }

                // Progress is hidden right away here, while the list itself is filled later when
                // the posted ListRefresher runs.
                WAApplication.instance.showProgress(fragment.getActivity(), false, null);
            }
        }
    }
}
