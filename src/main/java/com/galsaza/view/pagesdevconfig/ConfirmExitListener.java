/*
 * Sends restoreToDefault to the speaker's HTTP API and closes the about screen without waiting for
 * the reply.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.http.TextResponseHandler;

/**
 * Confirms the factory reset of the about screen: the speaker is told restoreToDefault and, since
 * it restarts and leaves the network, the about screen closes.
 */
final class ConfirmExitListener implements com.galsaza.view.dlg.LinkOkDialogListener {
    final AboutDeviceActivity activity;

    ConfirmExitListener(AboutDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        String url = String.format("http://%s/httpapi.asp?command=restoreToDefault", WAApplication.instance.deviceId.ip);
        // The reply is only taken by a TextResponseHandler; nothing here reads it.
        HttpClientHelper.get(url, new TextResponseHandler());
        // Runs at once after sending, whatever the request's outcome.
        AboutDeviceActivity.closeActivity(activity);
    }

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
