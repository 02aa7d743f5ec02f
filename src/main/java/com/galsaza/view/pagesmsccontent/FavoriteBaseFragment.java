package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

/**
 * Base for the pages of songs that can be collected: it holds the song "more" options menu.
 */
public class FavoriteBaseFragment extends SongOptionsFragment{

	public FavoriteBaseFragment()
	{
	}
	
	private boolean active = true;

	@Override
	public boolean isActive() {
		return active;
	}

	/** Whether the song options menu works on this page. */
	public final void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
