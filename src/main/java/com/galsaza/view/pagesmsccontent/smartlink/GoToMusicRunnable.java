/*
 * Runs one second after NavigateHandler gets message 1 and leaves the setup flow for the music
 * home screen.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.content.Intent;

import com.galsaza.app.ActivityHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class GoToMusicRunnable implements Runnable {
    final NavigateHandler handler;

    @Override
    public final void run() {
        // 回到音乐主页面
        ActivityHelper.getInstance();
        // The current activity is detached from ActivityHelper before it is finished below.
        ActivityHelper.detach(handler.fragment.getActivity());

        Intent i = new Intent(handler.fragment.getActivity(), MusicContentPagersActivity.class);
        // SINGLE_TOP reuses an existing top instance instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        handler.fragment.getActivity().startActivity(i);
        handler.fragment.getActivity().finish();
    }

    GoToMusicRunnable(NavigateHandler handler) {
        this.handler = handler;
    }
}
