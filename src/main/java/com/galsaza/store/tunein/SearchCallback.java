/*
 * Callback through which SearchService.loadItem returns a resolved stream.
 */
package com.galsaza.store.tunein;

import com.galsaza.model.AlbumInfo;

/** An audio outline was resolved: the answer text and the track whose playUri is its stream. */
public interface SearchCallback {
    void onContentLoaded(String content, AlbumInfo track);
}
