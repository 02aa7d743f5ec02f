/*
 * Background thread that wakes every 8 seconds and checks whether any device in the map it was
 * given reports the state PLAYING. It stores that flag in SourceManager's state holder. It then
 * calls pauseAll on PlaybackNotifier when something plays, or playAll when nothing does. The map
 * is the one MasterDeviceCache fills.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceItem;
import com.galsaza.playback.PlaybackNotifier;
import com.galsaza.source.SourceManager;

import java.util.LinkedHashMap;

final class PlayStatePoller extends Thread
{
	private LinkedHashMap<String, DeviceItem> devices;
	private boolean running;
	public PlayStatePoller(LinkedHashMap<String, DeviceItem> linkedhashmap)
	{
        super();
        running = true;
        devices = linkedhashmap;
    }

    @Override
    public final void run()
    {
        super.run();
        while(running )
        {
            try
            {
                Thread.sleep(8000L);
            }
            catch(InterruptedException exception)
            {
                exception.printStackTrace();
            }

            boolean isPlaying = false;
            // Copying the values into an array first lets the loop work on a snapshot. The loop
            // stops at the first PLAYING device and skips null entries.
            DeviceItem devItems[] = devices.values().toArray(new DeviceItem[0]);
            int l = devItems.length;
            for(int i=0;i<l;i++)
            {
                DeviceItem devItem = devItems[i];
                if(devItem != null && devItem.playStatus.getState().equals("PLAYING"))
                {
                    isPlaying = true;
                    break;
                }
            }

            SourceManager.getInstance().getStateHolder().setPlaying(isPlaying);
            if(isPlaying)
                PlaybackNotifier.getInstance().pauseAll();
            else
                PlaybackNotifier.getInstance().playAll();
        }
    }
}
