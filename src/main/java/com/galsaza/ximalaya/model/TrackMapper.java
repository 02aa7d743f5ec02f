/*
 * Maps a TrackResponse, whose fields are all text, onto a new XimalayaTrack returned as AlbumInfo.
 * It copies the strings and parses duration and track count, keeping defaults when parsing fails.
 */
package com.galsaza.ximalaya.model;

import com.galsaza.model.AlbumInfo;
import com.galsaza.ximalaya.XimalayaTrack;

public final class TrackMapper
{
    // Converts a duration in seconds to milliseconds; yields 0 when the text cannot be parsed.
    public static int parseDurationMillis(String s)
    {
        int i=0;
        try {
            // For example "2.5" gives 2500. The int cast drops fractions, so "0.0004" gives 0, and
            // null text is caught and also gives 0.
            i = (int)(Float.parseFloat(s) * 1000.0F);
        } catch (Exception exception) {
        }
        return i;
    }

    public static AlbumInfo toTrack(TrackResponse trackresponse)
    {
        AlbumInfo albuminfo = new XimalayaTrack();
        albuminfo.album = trackresponse.album;
        albuminfo.albumArtUri = trackresponse.coverUrl;
        albuminfo.artist = trackresponse.artist;
        albuminfo.creator = albuminfo.artist;
        albuminfo.title = trackresponse.title;
        albuminfo.playUri = trackresponse.playUrl;
        albuminfo.sourceType = "Ximalaya";
        albuminfo.duration = parseDurationMillis(trackresponse.duration);
        // The cast holds because the object was created as a XimalayaTrack above, and null or
        // non-numeric text leaves the count at 0.
        try {
            ((XimalayaTrack) albuminfo).trackCount = Integer.parseInt(trackresponse.trackCount);
        } catch (NumberFormatException numberformatexception) {
        }
        ((XimalayaTrack) albuminfo).albumTitle = trackresponse.albumTitle;
        return albuminfo;
    }
}
