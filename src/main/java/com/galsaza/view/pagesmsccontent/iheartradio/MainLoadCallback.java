/*
 * Delivers the station search result to IHeartRadioMainFragment. On success the adapter gets the
 * stations and is refreshed, then the loading indicator is hidden and the empty view is toggled.
 * On failure the stack trace is printed, the same two helpers run, and the application shows the
 * load-failure text.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHeartRadioStation;
import com.galsaza.iheart.DetailListCallback;

import java.util.List;

final class MainLoadCallback implements DetailListCallback {
    final IHeartRadioMainFragment fragment;

    MainLoadCallback(IHeartRadioMainFragment iheartradiomainfragment) {
        this.fragment = iheartradiomainfragment;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Hiding the loading indicator comes before the empty-view check, in the same order as the
        // success path.
        IHeartRadioMainFragment.setLoadingAfterError(fragment);
        IHeartRadioMainFragment.updateEmptyView(fragment);

        String errorString = WAApplication.instance.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showMessage(fragment.getActivity(), errorString);

    }

    @Override
    public void onDetailsLoaded(List<IHeartRadioStation> data) {
        // Items are set before updateEmptyView, which reads the adapter's count.
        fragment.adapter.setItems(data);
        fragment.adapter.notifyDataSetChanged();
        IHeartRadioMainFragment.setLoadingAfterLoad(fragment);
        IHeartRadioMainFragment.updateEmptyView(fragment);

    }
}
