/*
 * Runnable posted by AppendMapCallback.onFailure through the owner's handler. It reaches the
 * fragment via two parent links and, like the other append-failed task, hides the progress
 * indicator before showing the append-failed string.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class ShowAppendFailedTask implements Runnable {
    final AppendMapCallback parent;

    ShowAppendFailedTask(AppendMapCallback appendMapCallback) {
        this.parent = appendMapCallback;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgress(this.parent.parent.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(this.parent.parent.owner.getActivity(), this.parent.parent.owner.getString(R.string.txt_msg_append_failed));
    }
}
