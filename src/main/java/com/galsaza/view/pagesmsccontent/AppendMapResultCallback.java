/*
 * Final step of the already-in-queue branch: whatever the queue-index query returns, it hides the
 * progress indicator and then shows either the append-success or the append-failed string. It
 * reaches the fragment through two parent links, AppendMapCallback and then PlaylistLoadCallback.
 * It calls WAApplication directly rather than posting through the owner's handler, and the result
 * map is not read.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class AppendMapResultCallback implements ResultCallback {
    final AppendMapCallback parent;

    AppendMapResultCallback(AppendMapCallback appendMapCallback) {
        this.parent = appendMapCallback;
    }

    @Override
    public final void onSuccess(Map result) {
        WAApplication.instance.showProgress(this.parent.parent.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.parent.parent.owner.getActivity(), this.parent.parent.owner.getString(R.string.txt_msg_append_success));
    }

    @Override
    public final void onFailure(Throwable error) {
        WAApplication.instance.showProgress(this.parent.parent.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.parent.parent.owner.getActivity(), this.parent.parent.owner.getString(R.string.txt_msg_append_failed));
    }
}
