/*
 * Runnable posted by PlaylistLoadCallback.onError through the owner fragment's handler. It hides
 * the progress indicator and shows the append-failed string on that handler's thread instead of
 * the callback's.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class ShowAppendFailedOnUiTask implements Runnable {
    final PlaylistLoadCallback parent;

    ShowAppendFailedOnUiTask(PlaylistLoadCallback playlistLoadCallback) {
        this.parent = playlistLoadCallback;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.parent.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.parent.owner.getActivity(), this.parent.owner.getString(R.string.txt_msg_append_failed));
    }
}
