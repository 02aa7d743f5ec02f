/*
 * SourceItem subtype with key, value, title, album and station name strings;
 * SourceItem.toPlayerSource copies none of them.
 */
package com.galsaza.source.album;

import com.galsaza.source.base.SourceItem;

/**
 * 
 * Album item model.
 *
 */
@SuppressWarnings("serial")
public final class AlbumItem extends SourceItem {

    public String key = "";
    public String value = "";
    public String title = "";
    public String album = "";
    public String stationName = "";

    public AlbumItem() {
        super();
    }

}
