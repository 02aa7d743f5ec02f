/*
 * On a click, shows the fragment's historyPopup and passes it the clicked view; historyPopup must
 * already be set, because it is used without a null check.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

/**
 * Click handler that passes the clicked view to the search fragment's loading dialog.
 */
final class SearchBoxClickListener implements View.OnClickListener {
   final IHeartRadioSearchFragment fragment;

   @Override
   public final void onClick(View v) {
      fragment.historyPopup.show(v);
   }

   /**
    * Holds the fragment so the click can reach its dialog.
    */
   SearchBoxClickListener(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }
}
