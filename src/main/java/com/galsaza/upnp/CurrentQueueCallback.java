/*
 * Listens for the current-queue browse and forwards every result and error to the wrapped
 * listener, if there is one. It may then push the returned items back to the device. When the
 * result holds items, each is tagged with the result's source name. If b.b accepts that name and
 * the app's wifiConnected flag is set, the URLs are rewritten and the list is serialized by l.a
 * with metadata named after the source. That string is handed to the provider's loadSongs.
 * QueueReplaceCallback clears wifiConnected on success, so the reload does not repeat until the
 * flag is set again.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.UrlHostRewriter;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.a.a.c;
import org.teleal.cling.support.source.check.b;
import org.teleal.cling.support.c.a.l;

final class CurrentQueueCallback implements ErrorAwareListener {

    final ErrorAwareListener callback;
    final boolean enabled;
    final PlayQueueManager provider;

    CurrentQueueCallback(ErrorAwareListener callback, PlayQueueManager provider) {
        this.callback = callback;
        this.enabled = false;
        this.provider = provider;
    }

    @Override
    public final void onError(Throwable ex) {
        if (callback != null) {
            callback.onError(ex);
        }
    }

    @Override
    public final void onResult(c queueContext) {
        if (callback != null) {
            callback.onResult(queueContext);
        }
        // An empty result stops here, after it has been forwarded.
        if (queueContext.a.size() > 0) {
            String sourceName = queueContext.b;
            List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
            for (int i = 0; i < queueContext.a.size(); i++) {
                AlbumInfo item = queueContext.a.get(i);
                // The tag is written onto the returned items themselves, so the listener called
                // above sees it on the same objects.
                item.sourceType = sourceName;
                albums.add(item);
            }
            if (b.b(sourceName)
                    && WAApplication.instance.wifiConnected) {
                albums = UrlHostRewriter.rewriteUrlsForDevices(albums);
                org.teleal.cling.support.c.a.a.d.a_2 metadata = new org.teleal.cling.support.c.a.a.d.a_2();
                metadata.b = sourceName;
                metadata.c = sourceName;
                metadata.d = "";
                metadata.j = enabled;
                String xml = l.a(metadata, albums);
                if (provider == null) {
                    callback.onError(
                            new Exception("queryCurrentQueueAndReplaceLocalQueue provider is null."));
                } else {
                    provider.loadSongs(xml,
                            new QueueReplaceCallback(this));
                }
            }
        }
    }
}
