/*
 * Timer task that hides the progress dialog for the main Ximalaya page's activity when the timer
 * fires.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTask extends TimerTask {


    final XimalayaMainFragment outer;


    HideLoadingTask(XimalayaMainFragment f) {
        outer = f;
    }


    @Override
    public final void run() {
        WAApplication.instance.showProgress(outer.getActivity(), false, null);
    }
}
