package com.galsaza.store.tunein;

import com.galsaza.store.tunein.content.SearchResultItem;

/** Receives a loaded OPML page. */
public interface SearchCallbackHolder {
    /** The page could not be loaded (on the main thread; the callers' name). */
    void onLoadStart();

    /** The page (on a worker thread): title in text, outlines in children. */
    void onItemsLoaded(SearchResultItem page);
}
