/*
 * Hides the shared progress dialog for the fragment's activity when run; PodcastDetailFragment
 * posts it 15000 ms after starting a load as a fallback.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.app.Activity;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable{
    final PodcastDetailFragment parent;
    HideLoadingRunnable(PodcastDetailFragment parent){
        this.parent=parent;
    }

    @Override
    public final void run(){
        final Activity activity=parent.getActivity();
        WAApplication.instance.showProgress(activity,false,null);
    }
}
