/*
 * Applies the result of loading the Ximalaya category list to the main page: either outcome hides
 * the progress dialog, a failure shows the empty hint, and a success fills the adapter.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;
import com.galsaza.store.ximalaya.AlbumCallback;
import com.galsaza.store.ximalaya.XimalayaItem;

import java.util.List;

final class AlbumLoadCallback implements AlbumCallback {


    final XimalayaMainFragment outer;


    AlbumLoadCallback(XimalayaMainFragment f) {
        outer = f;
    }


    @Override
    public final void onFailure(Throwable e) {
        WAApplication.instance.showProgress(outer.getActivity(), false, null);
        outer.showEmpty(true);
    }

    @Override
    public final void onSuccess(List<XimalayaItem> items) {
        WAApplication.instance.showProgress(outer.getActivity(), false, null);
        // A null or empty list shows the empty hint; the adapter still receives the list, so an
        // empty result clears earlier rows.
        if (items != null && (items == null || items.size() > 0)) {
            outer.showEmpty(false);
        } else {
            outer.showEmpty(true);
        }
        outer.adapter.setItems(items);
        outer.adapter.notifyDataSetChanged();
    }
}
