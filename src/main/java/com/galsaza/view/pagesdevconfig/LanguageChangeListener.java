/*
 * Sends setLanguage with the chosen code to the speaker, shows progress and reloads the about data
 * three seconds later.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;

/**
 * Sets the speaker's prompt language chosen in the language dialog ("en_us" or "zh_cn"), then
 * reloads the about rows after 3 seconds, as the password change does.
 */
final class LanguageChangeListener implements com.galsaza.view.dlg.DialogResultListener {
    final AboutDeviceActivity activity;

    LanguageChangeListener(AboutDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(Dialog dialog, String language) {
        dialog.dismiss();
        WAApplication.instance.showProgress(activity, true, activity.getString(R.string.pleasewait));
        // The code goes after "setLanguage:" as given: "en_us" yields command=setLanguage:en_us.
        String url = String.format("http://%s/httpapi.asp?command=setLanguage:%s", WAApplication.instance.deviceId.ip, language);
        HttpClientHelper.get(url, new TextResponseHandler());
        // The reload is timed, not tied to the reply, so it runs after 3000 ms whether or not the
        // request succeeded.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AboutDeviceActivity.reloadDeviceInfo(activity);
            }
        }, 3000L);
    }

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
