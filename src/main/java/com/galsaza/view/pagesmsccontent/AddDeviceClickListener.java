/*
 * Click handler that opens LinkDeviceAddActivity from the owning fragment and slides the new
 * screen in from the left.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

final class AddDeviceClickListener implements View.OnClickListener {
    final DeviceChooserFragment fragment;

    AddDeviceClickListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LinkDeviceAddActivity.class));
        // Zero as the exit animation leaves the current screen without one while the new screen
        // slides in.
        this.fragment.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }
}
