package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.dlna.PandoraCallback;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;

/** Opens the Pandora login page in the content area, or tells that no device is chosen. */
final class PandoraLoginCallback implements PandoraCallback {
    final LeftMenuFragment fragment;

    PandoraLoginCallback(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReady() {
        FragmentActivity activity = (FragmentActivity) fragment.activity;
        WAApplication.instance.showProgress(activity, false, null);
        if (activity != null && activity.findViewById(R.id.vfrag) != null) {
            FragmentNavigator.showFragment(activity, R.id.vfrag, new PandoraLoginFragment());
        }
    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showProgress(fragment.activity, false, null);
        WAApplication.instance.showMessage(fragment.activity,
                WAApplication.instance.getString(R.string.choose_device_for_playing));
    }
}
