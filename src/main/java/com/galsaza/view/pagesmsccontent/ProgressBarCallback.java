/*
 * Progress-bar callback that passes the given value to the static
 * DeviceLoserFragmentActivity.adjustVolume. It passes true from b and false from a, and both
 * return true.
 */
package com.galsaza.view.pagesmsccontent;

import com.views.view.progress.c;

final class ProgressBarCallback implements c {
    final DeviceLoserFragmentActivity activity;

    ProgressBarCallback(DeviceLoserFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean b(int i) {
        DeviceLoserFragmentActivity.adjustVolume(i, true);
        return true;
    }

    @Override
    public final boolean a(int i) {
        DeviceLoserFragmentActivity.adjustVolume(i, false);
        return true;
    }
}
