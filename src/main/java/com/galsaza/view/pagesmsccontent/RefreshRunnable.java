/*
 * Runnable that rebuilds the favorites page by calling refreshFavorites when the fragment's
 * handler runs it.
 */
package com.galsaza.view.pagesmsccontent;

final class RefreshRunnable implements Runnable{

	final FavoriteFragment fragment;
	
    RefreshRunnable(FavoriteFragment fragment) {
		this.fragment = fragment;
	}

	public final void run(){
        fragment.refreshFavorites();
  }
}
