/*
 * Dismisses the login activity's progress dialog when LoginCallback.onFailure posts it.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;

final class LoginDismissRunnable implements Runnable {
   final LoginCallback parent;

   @Override
   public final void run() {
      WAApplication.instance.showProgress(parent.activity, false, null);
   }

   LoginDismissRunnable(LoginCallback parent1) {
      parent = parent1;
   }
}
