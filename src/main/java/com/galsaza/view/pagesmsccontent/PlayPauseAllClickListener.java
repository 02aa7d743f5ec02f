/*
 * Toggles playback on every listed device at once, using the shared playing flag from
 * SourceManager as the current state. When offline only master devices are listed, otherwise all
 * known devices. Each device with a registered provider is paused or played, and its local state
 * string is set to match. Then the fragment is given the previous state and the shared flag is
 * flipped.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.source.SourceManager;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.ProviderRegistry;

final class PlayPauseAllClickListener implements View.OnClickListener {
    final DeviceChooserFragment fragment;

    PlayPauseAllClickListener(DeviceChooserFragment deviceChooserFragment) {
        this.fragment = deviceChooserFragment;
    }

    @Override
    public final void onClick(View v) {
        boolean playing = SourceManager.getInstance().getStateHolder().isPlaying();
        DeviceItem[] devices = WAApplication.instance.offline ? MasterDeviceCache.getInstance().getMasters().toArray(new DeviceItem[0]) : MasterDeviceCache.getInstance().getAllDevices().toArray(new DeviceItem[0]);
        if (devices != null) {
            for (DeviceItem item : devices) {
                if (item != null) {
                    PlayQueueManager provider = ProviderRegistry.getInstance().getProvider(item.uuid);
                    // Devices without a provider are skipped, and the shared flag still flips
                    // below.
                    if (provider != null) {
                        if (playing) {
                            provider.pause();
                            item.playStatus.setState("PAUSED_PLAYBACK");
                        } else {
                            provider.play();
                            item.playStatus.setState("PLAYING");
                        }
                    }
                }
            }
        }
        // Receives the state from before the toggle, so it is true when this click paused
        // everything.
        DeviceChooserFragment.postPlayAllState(fragment, playing);
        SourceManager.getInstance().getStateHolder().setPlaying(!playing);
    }
}
