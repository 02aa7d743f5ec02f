/*
 * Posted by BrowseLoadCallback.onError to dismiss progress and show the empty view, reaching the
 * browse fragment through the callback's owner.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;

final class ShowLoadErrorRunnable implements Runnable {

    @Override
    public final void run() {
        WAApplication.instance.showProgress(parent.owner.getActivity(), false, null);
        parent.owner.showEmptyView(true);
    }

    ShowLoadErrorRunnable(BrowseLoadCallback parent) {
        this.parent = parent;
    }

    final BrowseLoadCallback parent;

}
