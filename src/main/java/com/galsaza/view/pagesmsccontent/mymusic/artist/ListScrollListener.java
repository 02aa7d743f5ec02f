/*
 * Keeps the adapter's scrolling flag in step with list scrolling and loads row artwork as rows
 * become visible; onScrollStart sets the flag, and onItemVisible clears it and fills in the row's
 * image.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.ScrollListenerBase;
import com.galsaza.adapter.music.ArtistAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.ListViewUtils;

final class ListScrollListener extends ScrollListenerBase {
    final MusicSearchFragment fragment;

    @Override
    public final void onScrollStart(int status) {
        // A null adapter, as before listView exists, makes each callback do nothing.
        ArtistAdapter sla = fragment.currentAdapter();
        if (sla != null) {
            sla.setScrolling(true);
        }
    }

    @Override
    public final void onItemVisible(AbsListView lv, int status) {
        ArtistAdapter sla = fragment.currentAdapter();
        if (sla != null) {
            sla.setScrolling(false);
            ImageView image;
            // status serves as the row position, both to find the row's R.id.vicon image view and
            // to fetch its AlbumInfo from the adapter; rows without that view are skipped.
            if ((image = ListViewUtils.findItemImageView(fragment.listView, status, R.id.vicon)) != null) {
                AlbumInfo info = (AlbumInfo) sla.getItem(status);
                fragment.imageLoader.displayImage(info, image, R.drawable.global_images, null);
            }
        }
    }

    @Override
    public final void onScrollIdle(int status) {
    }

    ListScrollListener(MusicSearchFragment musicSearchFragment) {
        fragment = musicSearchFragment;
    }
}
