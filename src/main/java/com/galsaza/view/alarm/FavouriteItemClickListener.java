/*
 * Single-choice selection in the favourite album list: rank 1 marks the chosen album, and the
 * owner's selectedAlbum holds it for FavouriteConfirmListener.
 */
package com.galsaza.view.alarm;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.AlbumInfo;

final class FavouriteItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 设置防止多选
	 */
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Every rank is cleared first, so at most one album keeps rank 1 after the click.
		for(int j = 0; j < owner.albumList.size(); j++){
			owner.albumList.get(j).rank = 0;
		}
		AlbumInfo albumInfo = owner.albumList.get(i);
		if ( albumInfo.rank == 0) {
			albumInfo.rank = 1; // 选中
			owner.selectedAlbum = albumInfo;
		} else {
			albumInfo.rank = 0; // 取消选中
			owner.selectedAlbum = null;
		}
		
		owner.adapter.notifyDataSetChanged();
	}

	FavouriteItemClickListener(FavouriteFragment favouriteFragment) {
		owner = favouriteFragment;
	}

	final FavouriteFragment owner;
}
