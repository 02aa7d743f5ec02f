/*
 * SourceItem subtype that holds track metadata as public fields, with numbers defaulting to zero
 * and strings to empty; no shown converter reads them.
 */
package com.galsaza.source.track;

import com.galsaza.source.base.SourceItem;

@SuppressWarnings("serial")
public final class TrackItem extends SourceItem {
    public long durationMs = 0;
    public long sizeBytes = 0;
    public long startTime = 0;
    public String codec = "";
    public long bitrate = 0;
    public long sampleRate = 0;
    public long channels = 0;
    public String format = "";
    public String language = "";
    public String album = "";
    public String artist = "";
    public long lastModified = 0;
    public String rating = "";
    public String genre = "";
    public String publisher = "";
    public long year = 0;
    public long trackNumber = 0;
    public String copyright = "";
    public String lyricsUrl = "";
    public String artworkUrl = "";
    public String title = "";
    /**
     * This field is separate from the inherited imageUrl, which is the one toPlayerSource copies
     * into the player's albumArtUri.
     */
    public String albumArtUri = "";
    public String sourceType = "";
    public String artistId = "";
}
