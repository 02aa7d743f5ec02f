/*
 * Result callback for a channel request of IHeartRadioArtistFragment: success puts the entries
 * into the fragment's adapter, and failure logs the error and shows a load-failure message; both
 * paths then update the loading state and refresh the empty view through the fragment's static
 * helpers.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import java.util.List;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.ChannelListCallback;
import com.galsaza.model.iheart.IHeartRadioEntry;

/**
 * Fills the country page with the countries the request returns, or reports a failure.
 */
final class FeaturedStationHandler implements ChannelListCallback {
    final IHeartRadioArtistFragment fragment;

    FeaturedStationHandler(IHeartRadioArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // On failure the adapter keeps its previous items, so the empty view reflects what was
        // shown before.
        IHeartRadioArtistFragment.setLoadingAfterError(fragment);
        IHeartRadioArtistFragment.updateEmptyView(fragment);
        WAApplication.instance.showMessage(fragment.getActivity(),
                WAApplication.instance.getString(R.string.iheart_radio_loadfail));
    }

    @Override
    public void onChannelsLoaded(List<IHeartRadioEntry> channels) {
        fragment.adapter.setItems(channels);
        fragment.adapter.notifyDataSetChanged();
        IHeartRadioArtistFragment.setLoadingAfterLoad(fragment);
        IHeartRadioArtistFragment.updateEmptyView(fragment);
    }
}
