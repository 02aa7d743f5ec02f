/*
 * Handles the buttons of the fragment's confirmation dialog. Cancel only closes the dialog.
 * Confirm closes it, swaps any open progress dialog for the app-wide spinner, schedules the
 * spinner's removal, and starts an iHeartRadio token login that reports to the fragment's
 * playerRequest listener.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.app.Dialog;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.LoginManager;
import com.galsaza.view.dlg.BaseDialog;
import com.galsaza.view.dlg.LinkOkDialogListener;

final class ConfirmDialogListener implements LinkOkDialogListener {
    final IHeartRadioContentFragment fragment;

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        BaseDialog baseDialog = fragment.progressDialog;
        // Closing the fragment's own progress dialog first keeps a single loading indicator on
        // screen.
        if (baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        WAApplication.instance.showProgress(fragment.getActivity(), true, fragment.resources.getString(R.string.pleasewait));
        // The spinner is hidden after 20000 ms whatever the login does.
        fragment.handler.postDelayed(new DismissLoadingAfter20s(fragment), 20000);
        LoginManager.getInstance().loginWithToken("iHeartRadio", fragment.playerRequest);
    }

    ConfirmDialogListener(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }
}
