/*
 * Receives the result of IHeartApi2.loadTalkShow for PodcastDetailFragment. Both paths hide the
 * progress dialog first. Success hands the list to a PostListRunnable on the fragment's handler.
 * Failure shows an error message and the empty view, then clears the adapter through an
 * UpdateListRunnable with null items.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Context;
import android.os.Handler;

import com.galsaza.AiDu.R;
import com.galsaza.iheart.StationListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.source.base.SourceItem;

import java.util.List;

final class StationLoadCallback implements StationListListener{
    final PodcastDetailFragment parent;
    @Override
    public final void onFailure() {
        WAApplication.instance.showProgress(parent.getActivity(), false, null);
        final Context context=WAApplication.instance;
        final String loadFail=context.getString(R.string.iheart_radio_loadfail);
        WAApplication.instance.showMessage(parent.getActivity(), loadFail);
        parent.showEmptyView();
        // Nothing is posted when the fragment has no adapter or no handler.
        if (parent.getListAdapter() == null || parent.handler == null)
            ;
        else{
            final Handler handler=parent.handler;
            final PodcastDetailFragment parent=this.parent;
            handler.post(new UpdateListRunnable(parent, null));
        }
    }

    StationLoadCallback(PodcastDetailFragment p) {
        parent=p;
    }

    @Override
    public final void onStationsLoaded(final List<SourceItem> list) {
        WAApplication.instance.showProgress(parent.getActivity(), false, null);
        // Loaded items are dropped if the adapter is missing, which is why onActivityCreated
        // installs the adapter before making the request.
        if (parent.getListAdapter() == null || parent.handler == null)
            ;
        else
            parent.handler.post(new PostListRunnable(this, list));
    }
}
