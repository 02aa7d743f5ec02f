/*
 * Runs on an activity's UI thread, posted by showProgress, to show or hide the single
 * LoadingDialog kept in WAApplication.progressDialog.
 */
package com.galsaza.app;

import android.app.Activity;

import com.galsaza.view.dlg.LoadingDialog;

final class ProgressDialogRunnable implements Runnable {

    final WAApplication app;

    final boolean show;

    final Activity activity;

    final String message;

    ProgressDialogRunnable(WAApplication application, boolean show, Activity activity, String message) {
        this.app = application;
        this.show = show;
        this.activity = activity;
        this.message = message;
    }

    public final void run() {

        try {
            if(this.show) {
                // A dialog already showing is dismissed before it is replaced, so at most one
                // stays on screen.
                if(this.app.progressDialog != null && this.app.progressDialog.isShowing()) {
                    this.app.progressDialog.dismiss();
                }

                this.app.progressDialog = new LoadingDialog(this.activity);
                this.app.progressDialog.setMessage(this.message);
                this.app.progressDialog.setCanceledOnTouchOutside(false);
                // Neither a touch outside nor the back key can close it; only a later hide call
                // does.
                this.app.progressDialog.setCancelable(false);
                this.app.progressDialog.show();
            } else if(this.app.progressDialog != null && this.app.progressDialog.isShowing()) {
                this.app.progressDialog.dismiss();
                this.app.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
