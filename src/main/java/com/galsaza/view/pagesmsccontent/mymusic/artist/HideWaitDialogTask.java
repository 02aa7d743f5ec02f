/*
 * Hides the owner's wait dialog once its Timer delay expires. The call is made from the Timer
 * thread, not the main thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.artist;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

// 隐藏等待框定时任务
final class HideWaitDialogTask extends TimerTask {

    final LocalMusicFragment owner;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    HideWaitDialogTask(LocalMusicFragment local_music_fragment) {
        super();
        owner = local_music_fragment;
    }
}
