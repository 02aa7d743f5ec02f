/*
 * After a successful login, dismisses the progress dialog and copies the typed account name and
 * password into the result. It then saves the result with SessionStore and closes the login
 * activity.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.model.iheart.PasswordAccountInfo;
import com.galsaza.iheart.SessionStore;

final class LoginResultRunnable implements Runnable {
   final LoginCallback parent;
   final IHRPlayInfo result;

   @Override
   public final void run() {
      WAApplication.instance.showProgress(parent.activity, false, null);
      ((PasswordAccountInfo)this.result).username = parent.activity.accountEdit.getText().toString();
      ((PasswordAccountInfo)this.result).password = parent.activity.passwordEdit.getText().toString();
      SessionStore.getInstance();
      SessionStore.saveSession(this.result);
      NActLoginIheartRadio.quit(parent.activity);
   }

   LoginResultRunnable(LoginCallback parent1, IHRPlayInfo result1) {
      parent = parent1;
      result = result1;
   }
}
