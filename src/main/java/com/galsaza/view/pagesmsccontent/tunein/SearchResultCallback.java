/*
 * Receives the album loaded for one TuneIn search result and makes it the only entry of the play
 * queue, at position 0. The album is tagged as TuneIn, and the queue metadata carries the two
 * TuneIn labels and the result's url; the search fragment then runs its loading and finish-timer
 * steps.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.model.AlbumInfo;
import com.galsaza.store.tunein.SearchCallback;
import com.galsaza.store.tunein.content.SearchResultItem;
import com.galsaza.upnp.DlnaQueueHelper;

import java.util.ArrayList;
import java.util.List;

final class SearchResultCallback implements SearchCallback {

    final TuneInSearchFragment outer;

    final SearchResultItem item;

    SearchResultCallback(TuneInSearchFragment f, SearchResultItem i) {
        outer = f;
        item = i;
    }

    @Override
    public final void onContentLoaded(String url, AlbumInfo album) {
        List<AlbumInfo> lists = new ArrayList<AlbumInfo>();
        album.sourceType = "TuneIn";
        // An artist of only whitespace counts as blank; the artist must not be null here.
        if (album.artist.trim().length() == 0) {
            album.artist = "TuneIn";
            album.creator = "TuneIn";
        }
        lists.add(album);

        org.teleal.cling.support.c.a.a.d.a_2 mediaMetadata = new org.teleal.cling.support.c.a.a.d.a_2();
        mediaMetadata.b = "TuneIn";
        mediaMetadata.c = "TuneIn";
        mediaMetadata.d = item.url;
        mediaMetadata.j = true;

        // 换队列,指定点
        DlnaQueueHelper.replaceQueue(mediaMetadata, lists, 0);
        outer.showLoadingThenDismiss();
        outer.scheduleFinishTimer();
    }
}
