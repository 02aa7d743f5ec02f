/*
 * Gathers audio item ids from the album database and local play URIs from the last-played store
 * into one set, then loads those tracks into the media library in a single call, all on its own
 * thread.
 */
package com.galsaza.app;

import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.LastPlayedDao;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.almenex.library.MediaLibraryScanner;

final class IndexBuildThread extends Thread {

    final WAApplication app;

    public final void run() {
        AlbumDatabase albumDatabase = new AlbumDatabase();
        // TreeSet drops ids found in both sources and keeps them sorted.
        Set<String> ids = new TreeSet();
        List items = albumDatabase.getAudioItemIds();
        if(items.size() > 0) {
            ids.addAll(items);
        }

        LastPlayedDao lastPlayedDao = new LastPlayedDao();
        items = lastPlayedDao.getLocalPlayUris();
        if(items.size() > 0) {
            ids.addAll(items);
        }

        if(ids.size() != 0) {
            MediaLibraryScanner.loadTracksByIds(ids);
        }
    }


    IndexBuildThread(WAApplication application) {
        super();
        app = application;
    }
}
