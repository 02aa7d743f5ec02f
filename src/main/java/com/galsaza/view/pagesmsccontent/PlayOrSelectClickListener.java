/*
 * Click handler that routes the user by the state of the active device. With no active device it
 * asks the user to choose one. When the device has media it opens page 1 and expands the bottom
 * player panel, and otherwise it opens page 0.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

final class PlayOrSelectClickListener implements View.OnClickListener {
    final DeviceChooserFragment fragment;

    PlayOrSelectClickListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem == null) {
            WAApplication.instance.showMessage(this.fragment.getActivity(), this.fragment.resources.getString(R.string.choose_device_for_playing));
            return;
        }
        // Assumes the host activity is a MusicContentPagersActivity.
        MusicContentPagersActivity act = (MusicContentPagersActivity) this.fragment.getActivity();
        if (deviceItem.playStatus.hasMedia()) {
            act.showPage(1);
            BottomPlayerFragment.setPanelExpanded(act, true);
            return;
        }
        act.showPage(0);
    }
}
