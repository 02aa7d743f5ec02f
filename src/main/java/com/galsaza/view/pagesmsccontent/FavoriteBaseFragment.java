package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

/**
 * Base for favourite pages. It adds no behaviour beyond MusicPagerFragment.
 */
public class FavoriteBaseFragment extends MusicPagerFragment{

	public FavoriteBaseFragment()
	{
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
