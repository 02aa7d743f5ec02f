/*
 * Base media item for the station, playlist, stream, album and track types; its strings default to
 * empty and service to iHeartRadio. toPlayerSource maps any of them onto the player's AlbumInfo,
 * adds subtype fields, and picks a stream URL from extras.
 */
package com.galsaza.source.base;

import com.galsaza.model.AlbumInfo;
import com.galsaza.source.playlist.PlaylistItem;
import com.galsaza.source.station.StationItem;
import com.galsaza.source.stream.StreamItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Basic model for various media items.
 *
 */
public class SourceItem {
    public String sourceUrl = "";
    public String displayTitle = "";
    public String subtitle = "";
    public String name = "";
    public String artistName = "";
    public String imageUrl = "";
    public String service = "iHeartRadio";
    public String streamType = "";
    public String albumName = "";
    public String contentId = "";

    /**
     * toPlayerSource and the subtype converters read the shoutcast_stream and pls_stream keys from
     * this map.
     */
    public Map<String, String> extras = new HashMap<String, String>();

    public SourceItem() {

    }

    /**
     * 
     * Convert a SourceItem to the player's AlbumInfo.
     */
    public static AlbumInfo toPlayerSource(final SourceItem item) {
        AlbumInfo source = new AlbumInfo();
        source.title = item.name;
        // playUri is filled from displayTitle, not from a URL field.
        source.playUri = item.displayTitle;
        source.albumArtUri = item.imageUrl;
        source.creator = item.artistName;
        source.artist = item.artistName;
        source.sourceInfo = item.sourceUrl;

        // StationItem, PlaylistItem and StreamItem are final sibling classes, so at most one of
        // these branches runs.
        if (item instanceof StationItem) {
            source.album = ((StationItem) item).value;
        }

        if (item instanceof PlaylistItem) {
            // For playlists the genre replaces sourceInfo and overwrites the sourceUrl set above.
            source.sourceInfo = ((PlaylistItem) item).genre;
            source.album = ((PlaylistItem) item).album;
            source.linkUrl = ((PlaylistItem) item).url;
        }

        if (item instanceof StreamItem) {
            source.album = ((StreamItem) item).album;
            source.linkUrl = ((StreamItem) item).logo;
        }

        Map<String, String> extra = item.extras;
        // A non-empty shoutcast_stream wins, then pls_stream, then an empty string. Example:
        // shoutcast_stream "" with pls_stream "p" gives "p".
        String value = extra.get("shoutcast_stream");
        if (value == null || value.length() == 0) {
            value = extra.get("pls_stream");
        }
        if (value == null) {
            value = "";
        }
        source.streamUrl = value;

        source.service = item.service;
        return source;
    }

}
