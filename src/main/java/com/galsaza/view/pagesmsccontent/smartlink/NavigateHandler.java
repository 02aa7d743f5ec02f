/*
 * Handler that reacts only to message 1, by scheduling GoToMusicRunnable one second later; it
 * ignores other message codes.
 */
package com.galsaza.view.pagesmsccontent.smartlink;

import android.os.Handler;
import android.os.Message;

final class NavigateHandler extends Handler {
    final SmartLinkFragment fragment;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                (new Handler()).postDelayed(new GoToMusicRunnable(this), 1000L);
                break;
        }
    }

    NavigateHandler(SmartLinkFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
