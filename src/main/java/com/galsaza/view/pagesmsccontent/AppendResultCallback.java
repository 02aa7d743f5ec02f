/*
 * Result of the queue-index query made when the song was not found in the current queue. Both
 * outcomes hide the progress indicator shown by the option click and then show the append-success
 * or append-failed string. Only the message differs between onSuccess and onFailure, and the
 * result map is not read.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class AppendResultCallback implements ResultCallback {
    final PlaylistLoadCallback parent;

    AppendResultCallback(PlaylistLoadCallback playlistLoadCallback) {
        this.parent = playlistLoadCallback;
    }

    @Override
    public final void onFailure(Throwable error) {
        WAApplication.instance.showProgress(this.parent.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.parent.owner.getActivity(), this.parent.owner.getString(R.string.txt_msg_append_failed));
    }

    @Override
    public final void onSuccess(Map map) {
        WAApplication.instance.showProgress(this.parent.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.parent.owner.getActivity(), this.parent.owner.getString(R.string.txt_msg_append_success));
    }
}
