/*
 * Plain serializable holder for one entry's ids, text, links and timestamps. Every string field
 * starts as an empty string and every number at zero, so a fresh entry holds no null until a
 * caller stores one. Only the sort key and sort letter are private, so they are read and written
 * only through their getters and setters.
 */
package com.galsaza.view.pagesmsccontent.mymusic.model;

import java.io.Serializable;

/**
 * Fields shared by every kind of track, album or station entry (AlbumInfo and its subclasses):
 * ids, links and pictures of the online services, and the A-Z sort key and letter of the local
 * music lists.
 */
public class MusicEntry implements Serializable {

    public String id = "";
    public String name = "";
    public String service = "";
    public String sourceInfo = "";
    public String artistId = "";
    public String imageUrl = "";
    public String coverUrl = "";
    public String albumArtUrl = "";
    public String streamUrl = "";
    public String playUrl = "";
    public String linkUrl = "";
    public String publishDate = "";
    public int trackCount = 0;
    public int trackNumber = 0;
    public long createdAt = 0;
    public long updatedAt = 0;
    public long updateTime = 0;

    /**
     * Both default to empty strings, so comparing them before any setter has run does not fail on
     * null.
     */
    private String sortKey = "";
    private String sortLetter = "";

    /** The key (e.g. the pinyin of the title) the A-Z lists sort by. */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortKey() {
        return sortKey;
    }

    /** The index letter ("A".."Z" or "#") the entry is listed under. */
    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getSortLetter() {
        return sortLetter;
    }
}
