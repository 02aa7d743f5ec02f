/*
 * Runs on the popup's handler when a shutdown request fails. It closes the progress indicator and
 * shows a fixed string resource as a message, both on the popup's context, which must be an
 * Activity.
 */
package com.galsaza.view.dlg;

import android.app.Activity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

/**
 * 显示错误提示
 *
 */
final class ShowLoginErrorRunnable implements Runnable {
    final SleepTimerCallback callback;

    ShowLoginErrorRunnable(SleepTimerCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        WAApplication.instance.showProgress((Activity) this.callback.popup.context, false, null);
        String str = WAApplication.instance.getResources().getString(R.string.douban_login_2);
        WAApplication.instance.showMessage((Activity) this.callback.popup.context, str);
    }
}
