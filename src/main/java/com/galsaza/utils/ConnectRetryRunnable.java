/*
 * When a Handler runs it after its delay, it starts a ConnectRetryThread, so the polling and its
 * sleeps happen off the handler's thread; the fields carry the connector, device and callback to
 * that thread.
 */
package com.galsaza.utils;

import com.galsaza.model.DeviceItem;

final class ConnectRetryRunnable implements Runnable {
    final ConnectionCallback callback;
    final WifiConnector connector;
    final DeviceItem device;

    ConnectRetryRunnable(WifiConnector connector, DeviceItem device, ConnectionCallback callback) {
        this.connector = connector;
        this.device = device;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new ConnectRetryThread(this).start();
    }
}
