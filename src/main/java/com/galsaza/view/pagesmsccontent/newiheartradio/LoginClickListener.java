/*
 * Click handler for the iHeartRadio login screen. Every click first hides the keyboard for both
 * fields. The login row checks the account and password and starts a credential login through
 * LoginManager, which reports back through the activity's loginCallback. The maybe row and the
 * quit image both leave through NActLoginIheartRadio.quit.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.res.Resources;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.LoginManager;

final class LoginClickListener implements android.view.View.OnClickListener {
    final NActLoginIheartRadio activity;

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard(activity.accountEdit);
        activity.hideKeyboard(activity.passwordEdit);
        if (activity.loginRelative == view) {
            String s = activity.accountEdit.getText().toString();
            String s1 = activity.passwordEdit.getText().toString();
            Resources resources = WAApplication.instance.getResources();
            // An empty account shows message 005 and an empty password shows message 007. The
            // login starts only when both fields are non-empty.
            if (s == null || s.length() == 0) {
                WAApplication.instance.showMessage(activity, resources.getString(R.string.sourcemanage_iheart_custom_005));
            } else if (s1 != null && s1.length() != 0) {
                WAApplication.instance.showProgress(activity, true, activity.getString(R.string.pleasewait));
                if (activity.handler != null) {
                    // Schedules HolderDialogDismissRunnable to run 20000 ms (20 seconds) later.
                    // The login itself is started only when the activity has a handler.
                    activity.handler.postDelayed(new HolderDialogDismissRunnable(this), 20000L);
                    // The password is passed through encode and only its result is sent,
                    // never the raw text.
                    String enc = NActLoginIheartRadio.encode(s1);
                    LoginManager loginmanager = LoginManager.getInstance();
                    // Without a LoginManager instance, the progress shown above is hidden again
                    // and no login is attempted.
                    if (loginmanager != null) {
                        loginmanager.loginWithCredentials("iHeartRadio", s, enc, "", activity.loginCallback);
                    } else {
                        WAApplication.instance.showProgress(activity, false, null);
                    }
                }
            } else {
                WAApplication.instance.showMessage(activity, resources.getString(R.string.sourcemanage_iheart_custom_007));
            }
        } else if (activity.maybeRelative == view) {
            NActLoginIheartRadio.quit(activity);
        } else if (activity.quitImage == view) {
            NActLoginIheartRadio.quit(activity);
        }
    }

    LoginClickListener(NActLoginIheartRadio nactloginiheartradio) {
        activity = nactloginiheartradio;
    }
}
