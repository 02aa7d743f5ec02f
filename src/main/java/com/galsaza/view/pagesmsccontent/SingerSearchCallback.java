/*
 * Handles the artist-name search started when the selected local song has no singer id. Results
 * arrive through onPageLoaded, while onListLoaded does nothing. The first result whose artist
 * contains the song's artist and whose singerId is positive opens a SingerSongsFragment and
 * dismisses the popup. With no such result, or with a null list, only the no-singers message is
 * shown and the popup stays open. onLoadFailed shows the same message and also dismisses the
 * popup.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.douban.song.DoubanSongDetail;
import com.galsaza.store.LoadCallback;
import com.galsaza.view.pagesmsccontent.singersongs.SingerSongsFragment;

import java.util.List;

final class SingerSearchCallback implements LoadCallback {
    final SongOptionsFragment owner;
    final AlbumInfo song;

    SingerSearchCallback(SongOptionsFragment fragment, AlbumInfo albumInfo) {
        this.owner = fragment;
        this.song = albumInfo;
    }

    @Override
    public final void onListLoaded(List<AlbumInfo> albumInfos) {
    }

    @Override
    public final void onPageLoaded(List<AlbumInfo> songItemList, int nextPage) {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
        String emptyWarning = WAApplication.instance.getResources().getString(R.string.error_no_singers);
        if (songItemList != null) {
            int i = 0;
            // The key is the selected song's artist, trimmed and upper-cased, so song.artist must
            // be non-null. Each result is normalized the same way, so "Abc" matches "ABC TRIO",
            // but a matching result whose singerId is 0 is skipped.
            String key = this.song.artist.trim().toUpperCase();
            while (true) {
                if (i >= songItemList.size()) {
	            	/* 未找到匹配的歌手 */
                	WAApplication.instance.showMessage(this.owner.getActivity(), emptyWarning);
                    return;
                }

                AlbumInfo item = songItemList.get(i);
                String artist = item.artist;
                if (artist != null)
                    artist = artist.trim().toUpperCase();

                if (artist != null && artist.contains(key) && item.singerId > 0) {
                    DoubanSongDetail detailItem = new DoubanSongDetail();
                    // DoubanSongDetail serves as a carrier: the singer id goes into duration, the
                    // result's raw artist into title, and the cached image URL into artist. This
                    // is the same packing the click listener uses for songs that already have a
                    // singer id.
                    detailItem.duration = item.singerId;
                    detailItem.title = item.artist;
                    detailItem.artist = this.owner.optionsDialog.imageLoader.getCachedUrl(item);

	            	SingerSongsFragment fragment = new SingerSongsFragment();
	            	fragment.setAlbumInfo(detailItem);
	            	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);

	            	owner.optionsDialog.dismiss();
                    return;
                }
                i++;
            }
        } else {
            WAApplication.instance.showMessage(owner.getActivity(), emptyWarning);	// results == null
        }
    }

    @Override
    public final void onLoadFailed() {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.owner.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_singers));
        this.owner.optionsDialog.dismiss();
    }
}
