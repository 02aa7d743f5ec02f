/*
 * Posted by ListLoadCallback.onError to dismiss progress and show the empty view of the callback's
 * fragment, which it reaches through parent.owner.
 */
package com.galsaza.view.pagesmsccontent.tidal.browse;

import com.galsaza.app.WAApplication;

final class ListLoadErrorRunnable implements Runnable{
    ListLoadErrorRunnable(ListLoadCallback parent){
        this.parent = parent;
    }

    @Override
    public final void run(){
        WAApplication.instance.showProgress(parent.owner.getActivity(), false, null);
        parent.owner.showEmptyView(true);
    }

    final ListLoadCallback parent;
}
