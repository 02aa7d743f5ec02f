/*
 * Click handler that first marks the app as started through AppStatus and then has the owning
 * fragment refresh the state of its controls.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.store.AppStatus;

final class ActionClickListener implements View.OnClickListener {
    final DeviceChooserFragment fragment;

    ActionClickListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        AppStatus.markStarted();
        this.fragment.refreshControlsState();
    }
}
