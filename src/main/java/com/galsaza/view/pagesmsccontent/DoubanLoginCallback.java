package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.dlna.DoubanCallback;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;

/** Opens the Douban login page in the content area, or tells that no device is chosen. */
final class DoubanLoginCallback implements DoubanCallback {
    final LeftMenuFragment fragment;

    DoubanLoginCallback(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReady() {
        FragmentActivity activity = (FragmentActivity) fragment.activity;
        WAApplication.instance.showProgress(activity, false, null);
        if (activity != null && activity.findViewById(R.id.vfrag) != null) {
            FragmentNavigator.showFragment(activity, R.id.vfrag, new DoubanLoginFragment());
        }
    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showProgress(fragment.activity, false, null);
        WAApplication.instance.showMessage(fragment.activity,
                WAApplication.instance.getString(R.string.choose_device_for_playing));
    }
}
