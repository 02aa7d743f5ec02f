/*
 * Handles the three events of the featured page's track section for TidalWhatsNewFragment2. A pick
 * turns the fragment's current tracks into a playback queue tied to the selected section, a page
 * load opens the song options for a list, and "more" opens a TidalTracksFragment over the
 * sections. The handler keeps no state of its own. It reads the fragment's tracks, sections,
 * titleView and listView each time an event arrives.
 */
package com.galsaza.view.pagesmsccontent.tidal.featured;

import com.galsaza.AiDu.R;
import com.galsaza.tidal2.TidalHomeListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalCollection;
import com.galsaza.model3.TidalItem;
import com.galsaza.tidal.TidalUrls;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

final class TidalListCallback implements TidalHomeListener {
    final TidalWhatsNewFragment2 fragment;

    TidalListCallback(TidalWhatsNewFragment2 whatsnew2fragment) {
        this.fragment = whatsnew2fragment;
    }


    /**
     * Plays the loaded tracks of the selected section, starting at the clicked position.
     */
    @Override
    public final void onItemPicked(int onClickPosition, String name) {
        // Both lists are read from the fragment at click time, so the queue reflects whatever page
        // set was last shown, not a snapshot taken when the handler was built.
        List<TidalItem> select = this.fragment.tracks;
        // A null or empty track list ends the pick with no change to the queue.
        if(select != null && select.size() > 0) {
            int size = select.size();
            java.util.List<AlbumInfo> childrenlist = new java.util.ArrayList<AlbumInfo>();
            for(int i = 0; i < size; i++) {
                TidalItem item = select.get(i);
                AlbumInfo child = TidalItem.toTrackInfo(item);
                childrenlist.add(child);
            }
            String albumName = this.fragment.titleView.getText().toString();

            int selectedIndex = -1;

            // find selected section
            boolean hasSelected = false;
            // fragment.sections must be non-null here. The first section flagged as selected wins,
            // and null entries are skipped.
            for(int i = 0; i < this.fragment.sections.size(); i++) {
                ArtistItem artist = ((ArtistItem)(this.fragment.sections.get(i)));
                if(null != artist && artist.selected) {
                    selectedIndex = i;
                    hasSelected = true;
                    break;
                }
            }

            // With no selected section nothing is queued, even though the track list was already
            // built.
            if(true != hasSelected){
                return;
            }

            ArtistItem selectedSection = ((ArtistItem)(this.fragment.sections.get(selectedIndex)));
            if(null != selectedSection) {
                String albumId = selectedSection.id;
                // The section id is the album id in the queue's source URL, and the page size must
                // match the fragment's paging so the URL describes the same slice that was shown.
                String uri = TidalUrls.getItemUrl("featured", albumId, name, TidalWhatsNewFragment2.pageSize);
                // The queue descriptor is filled in before replaceQueue reads it, and its title is
                // the title view's text as shown at click time.
                org.teleal.cling.support.c.a.a.d.a_2 d = new org.teleal.cling.support.c.a.a.d.a_2();
                d.b = albumName;
                d.c = "Tidal";
                d.d = uri;
                d.j = false;
                // onClickPosition indexes childrenlist, so it must lie in the range zero to size
                // minus one of the tracks list.
                DlnaQueueHelper.replaceQueue(d, childrenlist, onClickPosition);
                // This is reached only after the queue was replaced, so no loading screen appears
                // when the pick is dropped.
                this.fragment.showLoadingThenDismiss();
            }
        }
    }

    @Override
    public final void onPageLoaded(int pageIndex, List<TidalItem> items) {
        // A track row's more button: the song options menu for that track of the list.
        if( items != null && items.size() > 0 ) {
            // This runs only for a non-empty list; otherwise no menu is opened.
            int size = items.size();
            java.util.List<AlbumInfo> childrenlist = new ArrayList<AlbumInfo>();
            for(int i = 0; i < size; i += 1){
                TidalItem item = items.get(i);
                AlbumInfo child = TidalItem.toTrackInfo(item);
                childrenlist.add(child);
            }
            // The song list is handed over first, with pageIndex passed through as the row
            // position. The options are then set before showOptions opens the menu on the
            // fragment's listView.
            this.fragment.showSongList( childrenlist,  pageIndex );
            this.fragment.setOption0Enabled(false);
            this.fragment.updateFavoriteOption();
            this.fragment.setOption6Enabled(true);
            this.fragment.setOption7Enabled(true);

            this.fragment.enableOption4();
            this.fragment.showOptions(this.fragment.listView);
        }
    }

    @Override
    public final void onMoreClicked(TidalCollection collection) {
        TidalTracksFragment f = new TidalTracksFragment();
        String category = collection.title;
        // Upper-cases only the first letter, so "videos" becomes "Videos"; an empty title throws
        // StringIndexOutOfBoundsException from substring(0, 1).
        String firstCapitalCategory = category.substring(0, 1).toUpperCase() + category.substring(1);
        // Example: a title view showing "Pop" and a collection titled "albums" give "Pop: Albums".
        String title = this.fragment.titleView.getText().toString() + ": " + firstCapitalCategory;

        // setTracks gets the raw collection title, not the capitalized one, along with all of the
        // fragment's sections.
        f.setTracks(this.fragment.sections, title, collection.title);
        FragmentNavigator.showFragment(this.fragment.getActivity(), R.id.vfrag, f, true);
    }
}
