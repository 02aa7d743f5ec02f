/*
 * Playlist entry with its own title, url, album, genre and station strings beside the inherited
 * SourceItem fields; convert builds a reduced AlbumInfo from it.
 */
package com.galsaza.source.playlist;

import com.galsaza.model.AlbumInfo;
import com.galsaza.source.base.SourceItem;

import java.util.Map;

/**
 * 
 * Playlist model.
 *
 */
@SuppressWarnings("serial")
public final class PlaylistItem extends SourceItem {

    public String title = "";
    /**
     * SourceItem.toPlayerSource copies url into linkUrl, album into album and genre into
     * sourceInfo.
     */
    public String url = "";
    public String artist = "";
    public String album = "";
    public String genre = "";
    public String logo = "";
    public String extra = "";
    public String id = "";
    public String type = "";
    public String description = "";
    public String contentType = "";
    public String stationName = "";
    public String stationType = "";
    public String profileId = "";

    public PlaylistItem() {
        super();

    }

    /**
     * 
     * Convert a PlaylistItem to the player's AlbumInfo.
     */
    public static AlbumInfo convert(final PlaylistItem item) {
        AlbumInfo source = new AlbumInfo();
        source.title = item.name;
        // Unlike SourceItem.toPlayerSource, playUri here comes from this class's title, and
        // sourceInfo, album and linkUrl are left unset.
        source.playUri = item.title;
        source.albumArtUri = item.imageUrl;
        source.creator = item.artistName;
        source.artist = item.artistName;

        Map<String, String> extra = item.extras;
        // The stream choice matches toPlayerSource: a non-empty shoutcast_stream, else pls_stream,
        // else an empty string.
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
