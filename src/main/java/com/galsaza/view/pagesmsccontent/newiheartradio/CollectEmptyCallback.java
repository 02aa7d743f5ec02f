/*
 * Reports the result of removing a favorite station: removeFavorite hands it to
 * IHeartApi2.removeFavoriteStation. onFailure shows a message and then calls loadIHeartContent,
 * which fetches favorites and history again. onComplete shows a different message and does not
 * reload.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.iheart.FavoriteStationCallback;

final class CollectEmptyCallback implements FavoriteStationCallback {
    final IHeartRadioContentFragment fragment;

    CollectEmptyCallback(IHeartRadioContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.collect_msc_none));
        fragment.loadIHeartContent();
    }

    @Override
    public final void onComplete() {
        WAApplication.instance.showMessage(fragment.getActivity(), fragment.getString(R.string.collect_msc_none_fail));
    }
}
