/*
 * Click listener whose onClick does nothing, so the view it is set on ignores taps.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

  final FavoriteFragment fragment;

  NoOpClickListener(FavoriteFragment fragment) {
	  this.fragment = fragment;
  }

  public final void onClick(View v) {
    
  }
}
