/*
 * Reports the result of adding a favorite station: addToFavorites hands it to
 * IHeartApi2.addFavoriteStation. onFailure shows a message and calls loadIHeartContent to fetch
 * favorites and history again. onComplete shows another message and does not reload.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.FavoriteStationCallback;

final class CollectResultCallback implements FavoriteStationCallback {
    final IHeartRadioContentFragment fragment;

    CollectResultCallback(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.collect_msc_ok));
        fragment.loadIHeartContent();
    }

    @Override
    public final void onComplete() {
        WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.collect_msc_failed));
    }
}
