/*
 * Runnable holding the search fragment it was built with; each run asks WAApplication to hide the
 * progress dialog for that fragment's current activity, passing no message.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

/**
 * Runnable that hides the application-wide progress dialog for the fragment's activity.
 */
final class WaitTimeoutRunnable implements Runnable {
   final IHeartRadioSearchFragment fragment;

   @Override
   public final void run() {
      // getActivity() can be null if the fragment is detached by the time this runs.
      WAApplication.instance.showProgress(fragment.getActivity(), false, null);
   }

   WaitTimeoutRunnable(IHeartRadioSearchFragment fragment1) {
      fragment = fragment1;
   }
}
