/*
 * Passes login outcomes to the login activity by posting work to its handler. A failure only
 * dismisses the progress dialog; a success saves the result and closes the activity. If the
 * handler is null, the event is dropped.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.iheart.LoginListener;

final class LoginCallback implements LoginListener {
   final NActLoginIheartRadio activity;

   LoginCallback(NActLoginIheartRadio activity1) {
      activity = activity1;
   }

   @Override
   public void onFailure() {
      if(activity.handler != null) {
         activity.handler.post(new LoginDismissRunnable(this));
      }

   }

   @Override
   public void onSuccess(IHRPlayInfo result) {
      if(activity.handler != null) {
         activity.handler.post(new LoginResultRunnable(this, result));
      }

   }
}
