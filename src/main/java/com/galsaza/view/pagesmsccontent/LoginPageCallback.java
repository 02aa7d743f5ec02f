/*
 * Callback for both the Douban and Pandora checks, holding the page to open. Either outcome first
 * hides the progress dialog. Success then puts the page into vfrag without the back stack, and
 * failure shows the choose-a-device message.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.dlna.DoubanCallback;
import com.galsaza.dlna.PandoraCallback;

/** Opens the service's (Douban's, Pandora's) login page in the content area, or tells that no device is chosen. */
final class LoginPageCallback implements DoubanCallback, PandoraCallback {
    final LeftMenuFragment fragment;
    final Fragment page;

    LoginPageCallback(LeftMenuFragment fragment, Fragment page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onReady() {
        // A null activity passes the cast and is caught by the check below.
        FragmentActivity activity = (FragmentActivity) fragment.activity;
        WAApplication.instance.showProgress(activity, false, null);
        // Skips the switch when the activity is gone or its current layout has no vfrag container.
        if (activity != null && activity.findViewById(R.id.vfrag) != null) {
            FragmentNavigator.showFragment(activity, R.id.vfrag, page);
        }
    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showProgress(fragment.activity, false, null);
        WAApplication.instance.showMessage(fragment.activity,
                WAApplication.instance.getString(R.string.choose_device_for_playing));
    }
}
