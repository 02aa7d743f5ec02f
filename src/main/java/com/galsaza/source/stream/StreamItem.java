/*
 * Stream entry with url, logo and descriptive strings; convert turns it into an AlbumInfo that
 * uses url as the play URI.
 */
package com.galsaza.source.stream;

import com.galsaza.model.AlbumInfo;
import com.galsaza.source.base.SourceItem;

import java.util.Map;

@SuppressWarnings("serial")
public final class StreamItem extends SourceItem {

    public String url = "";
    public String logo = "";
    public String artist = "";
    public String album = "";
    public String genre = "";
    public String title = "";
    public String id = "";
    public String type = "";
    public String description = "";
    public String contentType = "";
    public String stationName = "";

    public StreamItem() {
        super();
    }

    /**
     * 
     * Convert a StreamItem to the player's AlbumInfo.
     */
    public static AlbumInfo convert(final SourceItem item) {
        AlbumInfo source = new AlbumInfo();
        source.title = item.name;
        // The parameter is typed SourceItem but is cast here, so passing any other subtype throws
        // ClassCastException.
        source.playUri = ((StreamItem) item).url;
        source.albumArtUri = item.imageUrl;
        source.creator = item.artistName;
        source.artist = item.artistName;

        Map<String, String> extra = item.extras;
        // The stream URL is a non-empty shoutcast_stream, else pls_stream, else empty. album and
        // linkUrl, which toPlayerSource fills from album and logo, stay unset here.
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
