/*
 * Finishes the preset content screen when its back button is tapped, with no other cleanup.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

final class DeviceBackClickListener implements View.OnClickListener {

    final DeviceContentActivity activity;

    DeviceBackClickListener(DeviceContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
