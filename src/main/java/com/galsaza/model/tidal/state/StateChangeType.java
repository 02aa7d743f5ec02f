/*
 * Distinct int codes from 1 to 5; the class only holds constants, and its private constructor
 * stops it being created.
 */
package com.galsaza.model.tidal.state;

/**
 * The TIDAL codes carried by model.state.StateChange: which of the user's lists changed, and the
 * login state reported by the speaker.
 */
public final class StateChangeType {
    public static final int ALBUMS_CHANGED = 1;
    public static final int ARTISTS_CHANGED = 2;
    public static final int PLAYLISTS_CHANGED = 3;
    public static final int TRACKS_CHANGED = 4;
    public static final int TIDAL_LOGIN = 5;

    private StateChangeType() {
    }
}
