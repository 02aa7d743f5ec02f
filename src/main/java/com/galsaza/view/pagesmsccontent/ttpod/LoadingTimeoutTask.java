/*
 * Scheduled 15 seconds after a first-page load starts, it hides the application progress dialog
 * whether or not the load has finished, and runs on the Timer's own thread.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * 加载超时的取消操作
 */
final class LoadingTimeoutTask extends TimerTask {
    private final TtpodContentFragment fragment;

    LoadingTimeoutTask(final TtpodContentFragment pFragment) {
        super();
        fragment = pFragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }
}
