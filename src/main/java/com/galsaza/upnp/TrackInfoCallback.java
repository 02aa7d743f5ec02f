/*
 * Copies track fields from a result map into the owner's play status; failures are ignored.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.model.PlayStatus;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class TrackInfoCallback implements ResultCallback
{
    final PlayQueueManager owner;

    TrackInfoCallback (PlayQueueManager paramPlayQueueManager)
    {
      this.owner = paramPlayQueueManager;
    }

    @Override
    public final void onFailure (Throwable paramThrowable)
    {
    }

    @Override
    public final void onSuccess (Map paramMap)
    {
	      // Nothing is written when deviceConfig is null.
	      if (this.owner.deviceConfig != null)
	      {
		      PlayStatus ds = this.owner.deviceConfig.playStatus;
		      // Each of the four keys is optional and copied only when present, so a map without
		      // CurrentURI leaves the previous play URI in place.
		      if (paramMap.containsKey("TrackSource")) {
		        String track_source = paramMap.get("TrackSource").toString();
		        // Unlike the AVTransport event path, source and metadata are stored as given,
		        // without the e.e.b helper.
		        ds.setTrackSource(track_source);
		      }
		      if (paramMap.containsKey("CurrentURI")) {
		        String current_track_uri = paramMap.get("CurrentURI").toString();
		        ds.setPlayUri(current_track_uri);
		        Log.v("CurrentTrackURI", "CurrentTrackURI:" + current_track_uri);
		      }
		      if (paramMap.containsKey("CurrentURIMetaData")) {
		        String meta_data = paramMap.get("CurrentURIMetaData").toString();
		        ds.setTrackMetaData(meta_data);
		      }
		      // PlayMedium is the last field copied; the old value stays when the key is absent.
		      if (paramMap.containsKey("PlayMedium")) {
		        String play_medium = paramMap.get("PlayMedium").toString();
		        ds.setPlayMedium(play_medium);
		      }
	      }
    }
}
