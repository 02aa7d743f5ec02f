/*
 * Main-thread half of DialogPostThread, which shows that thread's message as a toast.
 */
package com.galsaza.app;

import com.galsaza.view.dlg.ToastUtils;

final class ShowDialogRunnable implements Runnable {

    final DialogPostThread thread;

    ShowDialogRunnable(DialogPostThread thread) {
        this.thread = thread;
    }

    public final void run() {
        ToastUtils.makeToast(this.thread.message).show();
    }
}
