/*
 * Marker type that SongListAdapter stores through setHost; it declares no methods.
 */
package com.galsaza.songlist;

public interface SongListHost {
}
