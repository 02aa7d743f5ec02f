/*
 * Hides the progress dialog for the activity held by the LoginClickListener, by calling
 * showProgress with false.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class HolderDialogDismissRunnable implements Runnable {
   final LoginClickListener holder;

   @Override
   public final void run() {
      WAApplication.instance.showProgress(holder.activity, false, null);
   }

   HolderDialogDismissRunnable(LoginClickListener holder1) {
      holder = holder1;
   }
}
