package com.galsaza.view.pagesmsccontent.tidal.listing;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.tidal2.TidalHomeListener;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The track section of the discovery page: a tapped track plays the section's tracks from it, a
 * row's more button opens the song options, and "more" opens the discovery track list.
 */
final class TidalSectionListener implements TidalHomeListener {
    final TidalDiscoveryFragment fragment;

    TidalSectionListener(TidalDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPicked(int position, String name) {
        List<TidalItem> tracks = fragment.tracks;
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        List<AlbumInfo> queue = new ArrayList<AlbumInfo>();
        for (TidalItem item : tracks) {
            queue.add(TidalItem.toTrackInfo(item));
        }
        String sectionId = "";
        if (fragment.sections != null) {
            for (ArtistItem section : fragment.sections) {
                if (section != null && section.hasTracks) {
                    sectionId = section.id;
                    break;
                }
            }
        }
        org.teleal.cling.support.c.a.a.d.a_2 info = new org.teleal.cling.support.c.a.a.d.a_2();
        info.b = fragment.titleView.getText().toString();
        info.c = "Tidal";
        info.d = TidalUrls.getItemUrl("discovery", sectionId, "tracks", TidalDiscoveryFragment.pageSize);
        info.j = false;
        DlnaQueueHelper.replaceQueue(info, queue, position);
        fragment.showLoadingThenDismiss();
    }

    @Override
    public void onPageLoaded(int position, List<TidalItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
        for (TidalItem item : items) {
            tracks.add(TidalItem.toTrackInfo(item));
        }
        fragment.showSongList(tracks, position);
        fragment.setOption0Enabled(false);
        fragment.updateFavoriteOption();
        fragment.setOption6Enabled(true);
        fragment.setOption7Enabled(true);
        fragment.showOptions(fragment.sectionListView);
    }

    @Override
    public void onMoreClicked(TidalCollection collection) {
        TidalTrackListFragment next = new TidalTrackListFragment();
        next.setDiscoveryData(fragment.sections, fragment.titleView.getText().toString(), collection.title);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, next, true);
    }
}
