/*
 * Handles the album-name search started from the song options when the selected song has no album
 * id. The first result whose artist contains the song's artist opens an album list page; otherwise
 * a no-albums message is shown. Every path first hides the progress indicator that was shown
 * before the search. The options popup is dismissed on a match, on no match and on failure, but
 * not when the list is null.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.LoadCallback;
import com.galsaza.view.pagesmsccontent.albums.AlbumListFragment;

import java.util.List;

final class AlbumSearchCallback implements LoadCallback {
    final SongOptionsFragment owner;
    final AlbumInfo song;

    AlbumSearchCallback(SongOptionsFragment fragment, AlbumInfo albumInfo) {
        this.owner = fragment;
        this.song = albumInfo;
    }

    @Override
    public final void onListLoaded(List<AlbumInfo> results) {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
        String emptyWarning = WAApplication.instance.getResources().getString(R.string.error_no_albums);
        if (results != null) {
            int i = 0;
            // The match key is the selected song's artist, trimmed and upper-cased, so song.artist
            // must be non-null. For example, " the band " becomes "THE BAND", which matches a
            // result artist "The Band Live" because "THE BAND LIVE" contains it.
            String key = this.song.artist.trim().toUpperCase();
            while (true) {
                if (i >= results.size()) {
                	// 未找到匹配的专辑
                	WAApplication.instance.showMessage(this.owner.getActivity(), emptyWarning);
                	owner.optionsDialog.dismiss();
                    return;
                }

                AlbumInfo albumInfo = results.get(i);
                String artist = albumInfo.artist;
                // Results with a null artist are skipped rather than failing, and the loop stops
                // at the first match.
                if (artist != null)
                    artist = artist.trim().toUpperCase();

                if (artist != null && artist.contains(key)) {
	            	AlbumListFragment albumList = new AlbumListFragment();
	    	    
	    	    	// 查询专辑和相关信息
	    	    	String url_album = String.format("http://api.dongting.com/song/album/%s", albumInfo.albumId + "");

	    	    	// The cover URI is taken from the image loader's cache for the selected song,
	    	    	// not for the matched result.
	    	    	albumInfo.albumArtUri = owner.optionsDialog.imageLoader.getCachedUrl(song);
	    	    	albumList.setCurrentItem(albumInfo, true, url_album);
	    	    	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, albumList, true);

	    	    	owner.optionsDialog.dismiss();	// 关闭气泡
                    return;
                }
                i++;
            }            
        } else {
            WAApplication.instance.showMessage(owner.getActivity(), emptyWarning);	// results == null
        }
    }
    
    @Override
    public final void onPageLoaded(List<AlbumInfo> albumInfos, int nextPage) {
    	WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    @Override
    public final void onLoadFailed() {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.owner.getActivity(), WAApplication.instance.getResources().getString(R.string.error_no_albums));
        this.owner.optionsDialog.dismiss();
    }
}
