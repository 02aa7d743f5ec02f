/*
 * Hides the application-wide progress indicator for a RisingMainFragment when run, looking up the
 * fragment's activity at that moment.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable{
    DismissLoadingRunnable(RisingMainFragment parent){
        owner = parent;
    }

    @Override
    public final void run(){
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }

    final RisingMainFragment owner;
}
