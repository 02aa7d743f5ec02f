/*
 * View holder with a single title TextView for one DeviceListAdapter row.
 */
package com.galsaza.adapter;

import android.widget.TextView;

final class ContainerHolder {

    final DeviceListAdapter owner;
    TextView titleView;

    ContainerHolder(final DeviceListAdapter adapter) {
        owner = adapter;
    }
}
