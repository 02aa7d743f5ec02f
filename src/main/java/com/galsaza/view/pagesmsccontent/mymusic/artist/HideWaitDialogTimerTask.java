/*
 * Hides the loading dialog of the owning fragment when run. As a TimerTask, it executes on the
 * Timer's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

// 隐藏正在加载框定时任务
final class HideWaitDialogTimerTask extends TimerTask {

    final LocalMusicFragment owner;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    HideWaitDialogTimerTask(LocalMusicFragment fragmentlocalmusic) {
        super();
        owner = fragmentlocalmusic;
    }
}
