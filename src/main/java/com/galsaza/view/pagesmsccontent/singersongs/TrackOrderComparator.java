/*
 * Comparator used by SongListUpdater that orders items by count, larger first: counts 3, 9 and 5
 * sort to 9, 5, 3. Collections.sort is stable, so items with equal counts keep their incoming
 * order.
 */
package com.galsaza.view.pagesmsccontent.singersongs;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class TrackOrderComparator implements Comparator<AlbumInfo>{
	TrackOrderComparator(SongListUpdater songListUpdater){
	  updater = songListUpdater;
	}
	final SongListUpdater updater;
	
	@Override
	public int compare(AlbumInfo leftAlbum, AlbumInfo rightAlbum){
		if (rightAlbum.count < leftAlbum.count){
			return -1;
		}
		else if (rightAlbum.count == leftAlbum.count){
			return 0;
		}
		else if (rightAlbum.count > leftAlbum.count){
			return 1;
		}
		else{
			return 0;
		}
	}
}
