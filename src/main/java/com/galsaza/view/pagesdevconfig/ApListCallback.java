/*
 * Receives the speaker's router scan and fills the router list with a new WifiListAdapter, marking
 * the SSID the speaker reports now. The list work runs on the UI thread; the status line and
 * progress are updated in both the result and the error case.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.adapter.WifiListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.store.ApListListener;

import java.util.List;

/**
 * Shows the routers the speaker found, and the router it is on now in the status line.
 */
final class ApListCallback implements ApListListener {
    final DeviceConnectAPActivity activity;

    ApListCallback(DeviceConnectAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApList(String result, final List<ApScanItem> list) {
        // Read once before posting, so the list and the status line show the same SSID.
        final String current = WAApplication.instance.deviceId.info.essidName;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new adapter per result, which replaces the old list whole.
                WifiListAdapter adapter = new WifiListAdapter(activity);
                adapter.setItems(list);
                adapter.setCurrentSsid(current);
                activity.adapter = adapter;
                activity.apList.setAdapter(adapter);
                WAApplication.instance.showProgress(activity, false, null);
            }
        });
        DeviceConnectAPActivity.showLinkStatus(activity, current);
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgress(activity, false, null);
        // null makes the status line show no current router.
        DeviceConnectAPActivity.showLinkStatus(activity, null);
    }
}
