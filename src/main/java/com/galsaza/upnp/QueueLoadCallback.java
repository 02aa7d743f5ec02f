/*
 * Continues a queue load once the call it is attached to succeeds. It builds a URL string from the
 * source b and playlist using one of the static helpers on org.teleal.cling.support.c.a.l, chosen
 * by the text in source.b. The URL goes to loader.browseQueueItem with a QueueLoadForwarder, which
 * then saves items through saveKeyList. The listener therefore hears the final result or a failure
 * from either step.
 */
package com.galsaza.upnp;

import java.util.List;
import java.util.Map;

import com.galsaza.upnp.callback.ResultCallback;
import org.teleal.cling.support.playlist.info.b;

final class QueueLoadCallback implements ResultCallback
{
    final PlayQueueManager loader;
    final b source;
    final List playlist;
    final List items;
    final ResultCallback listener;

    @Override
    public final void onSuccess (Map result)
    {
        // The empty default never survives, since every branch assigns final_url.
        String final_url = "";

        // Choice of helper: one exact name uses l.c with the playlist; five names, one of them the
        // constant e.a_2.d, use l.b with it; "USBDiskQueue" uses l.a with the source alone; any
        // other name falls to l.a with the playlist.
        if (source.b.equals("Tidal")) {
            final_url = org.teleal.cling.support.c.a.l.c(source, playlist);
        } else if (source.b.equals("MyFavouriteQueue")
                || source.b.equals(org.teleal.cling.support.c.a.e.a_2.d)
                || source.b.equals("Qingtingfm")
                || source.b.equals("WiimuCustomList")
                || source.b.equals("iHeartRadio")) {
            final_url = org.teleal.cling.support.c.a.l.b(source, playlist);
        } else if (source.b.equals("USBDiskQueue")) {
            final_url = org.teleal.cling.support.c.a.l.a(source);
        } else {
            final_url = org.teleal.cling.support.c.a.l.a(source, playlist);
        }
        // The forwarder reads items and listener back from this object.
        loader.browseQueueItem(final_url, new QueueLoadForwarder(this));
    }

    /**
     * paramList1 is used to build the URL, while paramList2 is what gets saved after the browse.
     */
    QueueLoadCallback (PlayQueueManager paramPlayQueueManager,
                       b paramSource, List paramList1,
                       List paramList2, ResultCallback paramResultCallback)
    {
        this.loader = paramPlayQueueManager;
        this.source = paramSource;
        this.playlist = paramList1;
        this.items = paramList2;
        this.listener = paramResultCallback;
    }

    @Override
    public final void onFailure (Throwable paramThrowable)
    {
        // The trace is printed first; the failure is forwarded only when a listener was given.
        paramThrowable.printStackTrace();
        if (listener != null)
            listener.onFailure(paramThrowable);
    }
}
