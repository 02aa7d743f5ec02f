/*
 * Forwards a tap on a song row to the adapter's SongClickCallback, passing the bound position and
 * the adapter's current item list.
 */
package com.galsaza.songlist;

import android.view.View;

final class SongItemClickListener implements View.OnClickListener {
	final int position;
	final SongListAdapter adapter;
	
	SongItemClickListener(SongListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.itemClickListener != null){
			adapter.itemClickListener.onSongClick(position, adapter.getItems());
		}
	}

}
