/*
 * Tells the UI event bus that device status changed, and DelayedUpdateRunnable posts it on the
 * adapter's handler 180 ms after its broadcasts.
 */
package com.galsaza.adapter;

import com.galsaza.ui.UiEventBus;

final class DelayedRefreshRunnable implements Runnable {
  final DelayedUpdateRunnable owner;

  DelayedRefreshRunnable(DelayedUpdateRunnable updateRunnable) {
    super();
    owner = updateRunnable;
  }

  @Override
  public void run() {
    UiEventBus.getInstance().notifyDeviceStatusUpdated();
  }

}
