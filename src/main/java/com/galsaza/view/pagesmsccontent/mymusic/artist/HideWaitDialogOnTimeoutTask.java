/*
 * Hides the owner's wait dialog when the Timer fires this task, on the Timer's own background
 * thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

// 超时后隐藏等待框
final class HideWaitDialogOnTimeoutTask extends TimerTask {

    final LocalMusicFragment owner;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    HideWaitDialogOnTimeoutTask(LocalMusicFragment fragment) {
        super();
        owner = fragment;
    }
}
