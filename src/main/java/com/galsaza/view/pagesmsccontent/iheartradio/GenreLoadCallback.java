/*
 * Delivers the talk-show list result to a TalkShowHandler. On success the items go into its
 * adapter, the adapter is refreshed, and the handler's loading and empty-view helpers are called
 * in that order. On failure the stack trace is printed, the same helpers run, and the load-failure
 * text is read from the handler's resources field and shown through the application.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHRClientStats;
import com.galsaza.iheart.EpisodeListCallback;

import java.util.List;

final class GenreLoadCallback implements EpisodeListCallback {
    final TalkShowHandler fragment;

    GenreLoadCallback(TalkShowHandler talkshowhandler) {
        this.fragment = talkshowhandler;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        TalkShowHandler.setLoadingAfterError(fragment);
        TalkShowHandler.updateEmptyView(fragment);

        String errorString = fragment.resources.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showMessage(fragment.getActivity(), errorString);
    }

    @Override
    public void onEpisodesLoaded(List<IHRClientStats> data) {
        fragment.adapter.setItems(data);
        fragment.adapter.notifyDataSetChanged();
        TalkShowHandler.setLoadingAfterLoad(fragment);
        TalkShowHandler.updateEmptyView(fragment);

    }
}
