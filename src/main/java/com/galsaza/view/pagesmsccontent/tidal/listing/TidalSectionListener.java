/*
 * Turns taps in a TIDAL overview page's track section into queue, menu and navigation actions, and
 * leaves it to subclasses to supply the page's data. Each event reads the subclass's lists fresh,
 * and the title view supplies the queue title and the track list's page title. kind and offset are
 * fixed at construction and go only into the queue's source URL. The fragment is used for the
 * loading screen, the song list and the option menu.
 */
package com.galsaza.view.pagesmsccontent.tidal.listing;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.tidal2.TidalHomeListener;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.TidalBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The track section of a TIDAL overview page (discovery, rising): a tapped track plays the section's tracks from it,
 * a row's more button opens the song options, and "more" opens the page's track list. The page gives its tracks, its
 * categories and that track list as they are when asked.
 */
public abstract class TidalSectionListener implements TidalHomeListener {
    private final TidalBaseFragment fragment;
    /**
     * kind and offset are used only to build the queue's source URL in onItemPicked.
     */
    private final String kind;
    private final int offset;
    private final TextView titleView;
    private final ListView listView;

    protected TidalSectionListener(TidalBaseFragment fragment, String kind, int offset, TextView titleView, ListView listView) {
        this.fragment = fragment;
        this.kind = kind;
        this.offset = offset;
        this.titleView = titleView;
        this.listView = listView;
    }

    /**
     * This is called at each pick, so it must return the current tracks; null or empty makes the
     * pick do nothing.
     */
    protected abstract List<TidalItem> tracks();

    /**
     * This is called twice per pick, so it should return the same list both times; null is
     * allowed.
     */
    protected abstract List<ArtistItem> sections();

    /** The page's track list of its categories, under the page's title and the section's. */
    protected abstract Fragment trackList(String pageTitle, String title);

    @Override
    public void onItemPicked(int position, String name) {
        List<TidalItem> tracks = tracks();
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        List<AlbumInfo> queue = new ArrayList<AlbumInfo>();
        for (TidalItem item : tracks) {
            queue.add(TidalItem.toTrackInfo(item));
        }
        // The first section with tracks supplies the id. With no such section, or no sections, the
        // URL is built with an empty id and the queue is still replaced.
        String sectionId = "";
        if (sections() != null) {
            for (ArtistItem section : sections()) {
                if (section != null && section.hasTracks) {
                    sectionId = section.id;
                    break;
                }
            }
        }
        org.teleal.cling.support.c.a.a.d.a_2 info = new org.teleal.cling.support.c.a.a.d.a_2();
        info.b = titleView.getText().toString();
        info.c = "Tidal";
        // The page's own offset goes into the URL, not the clicked position.
        info.d = TidalUrls.getItemUrl(kind, sectionId, "tracks", offset);
        info.j = false;
        // position indexes queue, which holds one entry per track in the order of tracks().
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
        // The song list is handed over before the options are set and the menu is opened on this
        // listener's listView. Option 4 is not touched here.
        fragment.showSongList(tracks, position);
        fragment.setOption0Enabled(false);
        fragment.updateFavoriteOption();
        fragment.setOption6Enabled(true);
        fragment.setOption7Enabled(true);
        fragment.showOptions(listView);
    }

    @Override
    public void onMoreClicked(TidalCollection collection) {
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, trackList(titleView.getText().toString(), collection.title), true);
    }
}
