/*
 * Click handler that shows the please-wait message and then reloads the fragment's device list
 * through DeviceChooserFragment.reloadData.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class PleaseWaitClickListener implements View.OnClickListener {
    final DeviceChooserFragment fragment;

    PleaseWaitClickListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        WAApplication.instance.showMessage(this.fragment.getActivity(), this.fragment.resources.getString(R.string.pleasewait));
        DeviceChooserFragment.reloadData(this.fragment);
    }
}
