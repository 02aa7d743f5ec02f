/*
 * Delivers the city request result to IHeartRadioListFragment. On success the adapter's
 * updateItems receives the list and the adapter is refreshed, then the loading indicator is hidden
 * and the empty view is toggled. On failure the stack trace is printed, the same helpers run, and
 * the load-failure text is shown.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHeartRadioTrack;
import com.galsaza.iheart.ItemListCallback;

import java.util.List;

final class ListLoadCallback implements ItemListCallback {
    final IHeartRadioListFragment fragment;

    ListLoadCallback(IHeartRadioListFragment iheartradiolistfragment) {
        this.fragment = iheartradiolistfragment;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        IHeartRadioListFragment.setLoadingAfterError(fragment);
        IHeartRadioListFragment.updateEmptyView(fragment);

        // The fragment's resources field is set at the start of initViews, before the request is
        // sent, so it is filled by the time this runs.
        String errorString = fragment.resources.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showMessage(fragment.getActivity(), errorString);
    }

    @Override
    public void onItemsLoaded(List<IHeartRadioTrack> data) {
        fragment.adapter.updateItems(data);
        fragment.adapter.notifyDataSetChanged();
        IHeartRadioListFragment.setLoadingAfterLoad(fragment);
        IHeartRadioListFragment.updateEmptyView(fragment);

    }

}
