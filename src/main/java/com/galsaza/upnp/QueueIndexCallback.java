/*
 * Second step of a queue index lookup. It takes CurrentIndex from the reply, serializes the stored
 * item with metadata named CurrentQueue, and asks browseQueueRangeFor for count entries at that
 * index. The final result goes straight to the wrapped callback. Tidal items go through l.b as a
 * one-element list, and all others through l.a.
 */
package com.galsaza.upnp;

import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.callback.ResultCallback;
import org.teleal.cling.support.c.a.l;

import java.util.Arrays;
import java.util.Map;

final class QueueIndexCallback implements ResultCallback {

    final AlbumInfo item;
    final boolean isLocal;
    final PlayQueueManager provider;
    final int count;
    final ResultCallback callback;

    QueueIndexCallback(AlbumInfo item, PlayQueueManager provider,
                       ResultCallback callback) {
        this.isLocal = false;
        this.item = item;
        this.provider = provider;
        this.count = 1;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable ex) {
        // The original cause is replaced by a fixed message.
        callback.onFailure(new Exception("GetQueueIndex Failed."));
    }

    @Override
    public final void onSuccess(Map responseMap) {
        // A missing or non-numeric CurrentIndex throws here before the callback is reached.
        int index = Integer.parseInt(
                responseMap.get("CurrentIndex").toString());
        org.teleal.cling.support.c.a.a.d.a_2 metadata = new org.teleal.cling.support.c.a.a.d.a_2();
        metadata.b = "CurrentQueue";
        metadata.c = "";
        metadata.d = "";
        metadata.j = isLocal;
        String xml = "";
        if (item.sourceType.equals("Tidal")) {
            xml = l.b(metadata,
                    Arrays.asList(new AlbumInfo[]{item}));
        } else {
            xml = l.a(metadata, item);
        }
        provider.browseQueueRangeFor(xml, index, count, callback);
    }
}
