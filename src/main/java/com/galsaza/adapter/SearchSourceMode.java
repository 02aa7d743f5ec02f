/*
 * Int constants for the three row sources, held in a class that cannot be instantiated.
 */
package com.galsaza.adapter;

/** What the rows of SearchResultAdapter3 list: songs (the default), artists or albums. */
public final class SearchSourceMode {
    public static final int SONG = 0;
    public static final int ARTIST = 1;
    public static final int ALBUM = 2;

    private SearchSourceMode() {
    }
}
