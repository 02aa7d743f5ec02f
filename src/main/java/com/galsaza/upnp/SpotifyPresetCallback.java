/*
 * Checks the Result entry of a preset-setting call. When it holds non-blank text, it saves names
 * through loader.saveKeyList with the same listener. Otherwise it reports failure to the listener.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;

final class SpotifyPresetCallback implements ResultCallback
{
    final PlayQueueManager loader;
    final List names;
    final ResultCallback listener;

    SpotifyPresetCallback (PlayQueueManager paramPlayQueueManager,
                           List paramList,
                           ResultCallback paramResultCallback)
    {
        this.loader = paramPlayQueueManager;
        this.names = paramList;
        this.listener = paramResultCallback;
    }

    @Override
    public final void onFailure (Throwable paramThrowable)
    {
        // The listener is called without a null check, so this callback needs a non-null listener.
        listener.onFailure(paramThrowable);
    }

    @Override
    public final void onSuccess (Map paramMap)
    {
        // A missing Result key throws from toString before the check below; a value of only
        // spaces, such as "  ", trims to length 0 and counts as failure.
        String ok = paramMap.get("Result").toString();
        if ((ok == null) || (ok.trim().length() <= 0)) {
            listener.onFailure(new Exception("Set Spotify Preset Failed."));
        } else {
            loader.saveKeyList(names, listener);
        }
    }
}
