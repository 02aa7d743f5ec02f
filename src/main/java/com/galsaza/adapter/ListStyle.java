/*
 * Int constants for the row styles of SearchResultAdapter3, held in a class that cannot be
 * instantiated.
 */
package com.galsaza.adapter;

/** Row styles of SearchResultAdapter3 (setViewMode). */
public final class ListStyle {
    /** Rows with the track's picture. */
    public static final int WITH_COVER = 0;
    /** Rows with the track's duration. */
    public static final int WITH_DURATION = 1;
    /** The favourites list. */
    public static final int FAVORITE = 2;
    /** A detail page's track list. */
    public static final int DETAIL = 3;

    private ListStyle() {
    }
}
