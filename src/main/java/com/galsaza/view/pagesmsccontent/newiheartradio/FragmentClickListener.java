package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.view.View;

/**
 * Click handler that passes the clicked view to the search fragment's loading dialog.
 */
final class FragmentClickListener implements View.OnClickListener {
   final IHeartRadioSearchFragment fragment;

   @Override
   public final void onClick(View v) {
      fragment.loadingDialog.show(v);
   }

   /**
    * Holds the fragment so the click can reach its dialog.
    */
   FragmentClickListener(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }
}
