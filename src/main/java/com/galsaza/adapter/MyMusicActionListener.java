/*
 * Receives taps routed by MyMusicClickListener. Item-level calls carry the tapped MyMusicItem;
 * section and search calls carry none.
 */
package com.galsaza.adapter;

import com.galsaza.model.MyMusicItem;

public interface MyMusicActionListener
{
	void onLastPlayedClicked();
	void onLastPlayedItemClicked(MyMusicItem item);
	
	void onAccountsClicked();
	void onAccountItemClicked(MyMusicItem item);
	
	void onGenresClicked();
	void onGenreItemClicked(MyMusicItem item);
	
	void onSearchClicked();
}
