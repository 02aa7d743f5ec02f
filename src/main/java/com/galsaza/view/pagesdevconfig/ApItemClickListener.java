/*
 * Turns a tap on the router list into the connect dialog for the ApScanItem at that position.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.WifiListAdapter;
import com.galsaza.model.ApScanItem;

/**
 * A tap on a scanned router asks for its password (or connects an open one) for the speaker.
 */
final class ApItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceConnectAPActivity activity;

    ApItemClickListener(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must be a WifiListAdapter; the item is read from its list by the tapped
        // position.
        ApScanItem item = ((WifiListAdapter) activity.apList.getAdapter()).getItems().get(position);
        // The activity is passed both as the dialog's host and as its context.
        DeviceConnectAPActivity.showConnectDialog(activity, item, activity);
    }
}
