/*
 * Receives the result of the detail fragment's station request and updates that fragment. On
 * success the adapter gets the new items and is refreshed, then the loading indicator is hidden
 * and the empty view is toggled. On failure the stack trace is printed, the same two helpers run,
 * and the application shows the load-failure text.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHeartRadioItem;
import com.galsaza.iheart.AlbumListCallback;

import java.util.List;

final class DetailLoadCallback implements AlbumListCallback {
    final IHeartRadioDetailFragment fragment;

    DetailLoadCallback(IHeartRadioDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        IHeartRadioDetailFragment.setLoadingAfterError(fragment);
        // After a failure this counts whatever rows the adapter already holds, so a fresh fragment
        // shows its empty view.
        IHeartRadioDetailFragment.updateEmptyView(fragment);

        String errorString = WAApplication.instance.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showMessage(fragment.getActivity(), errorString);

    }

    @Override
    public void onAlbumsLoaded(List<IHeartRadioItem> data) {
        // Items are set before updateEmptyView runs because that check reads the adapter's count.
        fragment.adapter.setItems(data);
        fragment.adapter.notifyDataSetChanged();
        IHeartRadioDetailFragment.setLoadingAfterLoad(fragment);
        IHeartRadioDetailFragment.updateEmptyView(fragment);
        
    }
}
