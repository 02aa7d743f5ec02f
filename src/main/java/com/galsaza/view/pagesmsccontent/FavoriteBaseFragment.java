package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

/**
 * Base for the pages of songs that can be collected: it holds the song "more" options menu.
 */
public class FavoriteBaseFragment extends SongOptionsFragment{

	public FavoriteBaseFragment()
	{
	}
	
	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
