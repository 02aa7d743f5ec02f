/*
 * Rescans the speaker's routers through refreshApList on each click.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

/**
 * The refresh button: scans the speaker's routers again.
 */
final class HistoryHandler implements View.OnClickListener {
    final DeviceConnectAPActivity activity;

    HistoryHandler(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.refreshApList();
    }
}
