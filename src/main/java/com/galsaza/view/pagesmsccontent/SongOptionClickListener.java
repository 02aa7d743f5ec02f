/*
 * Dispatches a tap in the song options popup by the tapped entry's mode, not its position. Modes 0
 * and 3 delegate to the owner's removeFavorite and addToFavorites; 4 opens add-to-playlist, 5
 * plays the song through the device queue, 6 opens the artist page and 7 the album page. Any other
 * mode, such as -1, does nothing. Each branch reads the song at the popup's selectedIndex, chooses
 * a Tidal or local route from sourceType, and usually dismisses the popup itself; the search paths
 * leave dismissal to SingerSearchCallback or AlbumSearchCallback.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerConfig;
import com.galsaza.model.douban.song.DoubanSongDetail;
import com.galsaza.model3.ArtistItem;
import com.galsaza.model3.TidalItem;
import com.galsaza.store.ArtistAlbumApi;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.utils.AppUtils;
import com.galsaza.view.dlg.SongOptionListener;
import com.galsaza.view.pagesmsccontent.albums.AlbumListFragment;
import com.galsaza.view.pagesmsccontent.singersongs.SingerSongsFragment;
import com.galsaza.view.pagesmsccontent.mymusic.FolderListFragment;
import com.galsaza.view.pagesmsccontent.tidal.TabTidalMgtActivity;
import com.galsaza.view.pagesmsccontent.tidal.artist.ArtistTracksFragment;
import com.galsaza.view.pagesmsccontent.tidal.artist.TidalTracksFragment;

import java.util.List;
import java.util.Timer;

final class SongOptionClickListener implements SongOptionListener {
    final SongOptionsFragment owner;

    SongOptionClickListener(SongOptionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onOptionChosen(int index, List<PlayerConfig> lstPlayerConfig) {
        int configIndex = index;
        // For entries 0 and 3 to 7 the mode equals the array position, because
        // SongOptionsFragment.onCreate assigns it that way. Every other entry has mode -1 and
        // falls through to default.
        switch (lstPlayerConfig.get(configIndex).mode) {
            case 0:
                // return ends the method exactly as break would, since nothing follows the switch.
                this.owner.removeFavorite();
                return;
            case 3:
                this.owner.addToFavorites();
                break;
            case 4:
                if (owner.isActive()) {
            	AlbumInfo selectedTrack = owner.optionsDialog.options.get(owner.optionsDialog.selectedIndex);
            	// Tidal添加歌单
            	if (selectedTrack.sourceType.equals("Tidal")) {
            		// Tidal tracks go to TabTidalMgtActivity with the AlbumInfo under the
            		// ADD_TO_PLAYLIST extra, so AlbumInfo must be storable in an Intent.
            		Intent mainIntent = new Intent(owner.getActivity(), TabTidalMgtActivity.class);
            		mainIntent.putExtra("ADD_TO_PLAYLIST", selectedTrack);
            		owner.startActivity(mainIntent);
            	}
            	// 本地添加歌单
            	else {
            		// Local tracks get a FolderListFragment in add mode, added over R.id.vfrag.
            		// addToBackStack lets Back return to the previous page, and
            		// commitAllowingStateLoss avoids the exception a plain commit throws after the
            		// activity state is saved.
            		FragmentTransaction fragmentTransaction1 = owner.getActivity().getSupportFragmentManager().beginTransaction();

            	    FolderListFragment createPlaylistFragment = new FolderListFragment();
            	    createPlaylistFragment.enableAddMode();
            	    createPlaylistFragment.setSelectedTrack(selectedTrack);
            	    fragmentTransaction1.add(R.id.vfrag, createPlaylistFragment);

            	    fragmentTransaction1.addToBackStack(null);
            	    fragmentTransaction1.commitAllowingStateLoss();
            	}

                owner.optionsDialog.dismiss();
                }
                break;
            case 5:
                // This branch runs only when entry 5's repeat flag is set, and
                // updateSonglistOption refreshes that flag each time showOptions opens the popup.
                // If the list has fewer than six entries, get(5) throws.
                if (owner.isActive() && owner.songOptionItems.get(5).repeat) {
                    AlbumInfo item = owner.optionsDialog.options.get(owner.optionsDialog.selectedIndex);
                    String deviceKey = null;
                    // Songs whose sourceType equals that library constant are rewritten by
                    // localizeItem, keyed by this phone's host address. Other sources, or a null
                    // address, leave the item unchanged.
                    if (item.sourceType.equals(org.teleal.cling.support.c.a.e.b.b))
                        deviceKey = AppUtils.getHostAddress(WAApplication.instance);
                    if (deviceKey != null)
                        item = DlnaQueueHelper.localizeItem(item.sourceType, deviceKey, item);

                    DeviceItem appDevice = WAApplication.instance.activeDevice;
                    // The device is checked again at tap time because it may have changed since
                    // the popup opened. Queueing is allowed only for SONGLIST-NETWORK or
                    // SONGLIST-LOCAL play media.
                    if (appDevice != null && (appDevice.playStatus
                            .getPlayMedium().contains("SONGLIST-NETWORK") || appDevice.playStatus
                            .getPlayMedium().contains("SONGLIST-LOCAL"))) {
                    	  AlbumInfo currentTrack = ((DeviceItem) WAApplication.instance.activeDevice).playStatus.albumInfo;
                    		// A song equal to the one now playing, by title, album and artist,
                    		// only gets a message, and the popup stays open.
                    		if (currentTrack.title.equals(item.title) &&
                    				currentTrack.album.equals(item.album) &&
                    				currentTrack.artist.equals(item.artist)) {

                    			// 当前播放曲目
                    		 WAApplication.instance.showMessage(owner.getActivity(), owner.getString(R.string.txt_msg_play_current));
                    		}
                    		else {
                    			AlbumInfo song = item;

                    			// The progress indicator is hidden by DismissLoadingTimerTask
                    			// after 6000 ms or by a callback at the end of the queue chain,
                    			// and both may run.
                    			WAApplication.instance.showProgress(owner.getActivity(), true, owner.getString(R.string.pleasewait));    
                    			new Timer().schedule(new DismissLoadingTimerTask(owner), 6000);	// 6秒后取消动画
                    		    // PlaylistLoadCallback receives the current queue and chooses
                    		    // between the append path and the already-queued path.
                    		    DlnaQueueHelper.browseCurrentQueue(new PlaylistLoadCallback(owner, song));
                    		
                    			owner.optionsDialog.dismiss();	// 关闭气泡
                    		}
                    } else {
                          // 设备不可用
                          WAApplication.instance.showMessage(owner.getActivity(), owner.getString(R.string.txt_msg_unable_append));
                     }
                }
                break;
            case 6:			
				if (owner.isActive()) {
				
            	AlbumInfo sourceInfo = owner.optionsDialog.options.get(owner.optionsDialog.selectedIndex);
				
				// Tidal栏目，查询歌手
		    	if (sourceInfo.sourceType.equals("Tidal")) {

		    		AlbumInfo trackInfo = sourceInfo;

		    		// Tidal artists open ArtistTracksFragment with an ArtistItem whose id is
		    		// singerId as a string, using the "artists" source.
		    		ArtistTracksFragment artistTracksFragment = new ArtistTracksFragment();
		    		ArtistItem artistItem = new ArtistItem();
		    		artistItem.name = trackInfo.artist;
		    		artistItem.id = String.valueOf(trackInfo.singerId);
		    		artistTracksFragment.setSource(artistItem, "artists");
		    		
	    			FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, artistTracksFragment, true);

		    		owner.optionsDialog.dismiss();
				}
		    	// 本地，查询歌手
				else {

					// A local song with a nonzero singerId opens SingerSongsFragment at once.
					// Otherwise the artist name is searched from page 1, and SingerSearchCallback
					// takes over, including dismissing the popup on a match.
					if (sourceInfo.singerId != 0) {
		                DoubanSongDetail detailItem = new DoubanSongDetail();
		                detailItem.duration = sourceInfo.singerId;
		                detailItem.title = sourceInfo.artist;
		                detailItem.artist = owner.optionsDialog.imageLoader.getCachedUrl(sourceInfo);
		
		    	    	SingerSongsFragment fragment = new SingerSongsFragment();
		    	    	fragment.setAlbumInfo(detailItem);
		    	    	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
		    	    	owner.optionsDialog.dismiss();
					}
					else {
						// 没有歌手 id，按歌手名搜索
		                 WAApplication.instance.showProgress(owner.getActivity(), true, owner.getString(R.string.pleasewait));
		                 ArtistAlbumApi.searchArtists(sourceInfo.artist, 1, 
									             new SingerSearchCallback(owner, sourceInfo));
					}
				}
				}
				break;
				
            case 7:			
					if (owner.isActive()) {
					
	            	AlbumInfo sourceInfo7 = owner.optionsDialog.options.get(owner.optionsDialog.selectedIndex);
					
					// Tidal栏目，查询专辑
			    	if (sourceInfo7.sourceType.equals("Tidal")) {
			    		AlbumInfo albumItem = sourceInfo7;
			    		
			    		// Tidal albums are built from the track with TidalItem.fromTrackInfo and
			    		// opened in TidalTracksFragment with the "albums" source.
			    		TidalItem tidalItem = TidalItem.fromTrackInfo(albumItem);
			    		TidalTracksFragment tidalTracksFragment = new TidalTracksFragment();

			    		tidalTracksFragment.setSource(tidalItem, "albums", false);
			    		FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, tidalTracksFragment, true);
			    		
			    		owner.optionsDialog.dismiss();
			    	}	     	
			    	// 本地，查询专辑
					else {
						
					 // A positive albumId opens AlbumListFragment directly, with an album address
					 // built from the id and a cover URI from the image loader cache. Otherwise
					 // the album name is searched from page 1, and AlbumSearchCallback either
					 // opens the page or reports no albums.
					 if (sourceInfo7.albumId > 0) {
							AlbumListFragment albumList = new AlbumListFragment();
	            	    
	            	    	// 查询专辑和相关信息
	            	    	String url_album = String.format("http://api.dongting.com/song/album/%s", sourceInfo7.albumId + "");

	            	    	sourceInfo7.albumArtUri = owner.optionsDialog.imageLoader.getCachedUrl(sourceInfo7);
	            	    	albumList.setCurrentItem(sourceInfo7, true, url_album);
	            	    	FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, albumList, true);

	            	    	owner.optionsDialog.dismiss();
						}
						else {
							// 没有专辑 id，按专辑名搜索
                            WAApplication.instance.showProgress(owner.getActivity(), true, owner.getString(R.string.pleasewait));

							String album = sourceInfo7.album;		 
                            ArtistAlbumApi.searchAlbums(album, 1, 
                            		  new AlbumSearchCallback(this.owner, sourceInfo7));
						}
					}	
					}
					break;

			default:
					break;
		}
	}
}
