/*
 * Finishes DeviceConnectAPActivity with only an exit animation.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;

import com.galsaza.AiDu.R;

/**
 * The header's back image: closes the router list.
 */
final class RemoveFavoriteHandler implements View.OnClickListener {
    final DeviceConnectAPActivity activity;

    RemoveFavoriteHandler(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        // Must follow finish directly to apply; 0 means no enter animation for the screen below.
        activity.overridePendingTransition(0, R.anim.push_right_out);
    }
}
