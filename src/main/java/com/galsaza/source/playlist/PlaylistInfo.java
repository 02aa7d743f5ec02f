/*
 * IHRTrackInfo subtype that adds header, footer and note strings, each empty by default.
 */
package com.galsaza.source.playlist;

import com.galsaza.model.iheart.IHRTrackInfo;

/**
 * 
 * Playlist info model.
 *
 */
@SuppressWarnings("serial")
public final class PlaylistInfo extends IHRTrackInfo {

    public String header = "";
    public String footer = "";
    public String note = "";

}
