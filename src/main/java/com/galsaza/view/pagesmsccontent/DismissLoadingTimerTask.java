/*
 * TimerTask that hides the progress indicator. The play-song option schedules it on a Timer 6000
 * ms after starting the queue browse, whether or not the browse has finished by then.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class DismissLoadingTimerTask extends TimerTask {
    final SongOptionsFragment owner;

    DismissLoadingTimerTask(SongOptionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
    }
}
