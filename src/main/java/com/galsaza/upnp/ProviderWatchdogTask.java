package com.galsaza.upnp;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * Timer task that periodically asks the provider for its queue items while
 * the device is a master, or a slave in "mask" mode.
 */
final class ProviderWatchdogTask extends TimerTask {

    final PlayQueueManager provider;

    ProviderWatchdogTask(PlayQueueManager provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        if (provider.stopped || provider.deviceConfig == null) return;
        // Polling runs only while launchCount is 1 or 2; any other value skips the tick.
        if (WAApplication.launchCount != 2 && WAApplication.launchCount != 1) return;

        // Any other role, or a slave while the app is offline or not in "mask" mode, skips the
        // fetch.
        if (provider.deviceConfig.role.equals("master")) {
            provider.fetchQueueItems(null);
        } else if (provider.deviceConfig.role.equals("slave")
                && !WAApplication.instance.offline) {
            if (provider.deviceConfig.maskState.equals("mask")) {
                provider.fetchQueueItems(null);
            }
        }
    }
}
