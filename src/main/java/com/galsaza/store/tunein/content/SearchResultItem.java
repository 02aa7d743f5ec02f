/*
 * Node of a parsed TuneIn OPML tree, filled by SearchService.readOutlines and mapped to an
 * AlbumInfo by SearchService.toAlbumInfo. Attribute fields are null when the outline lacks that
 * attribute.
 */
package com.galsaza.store.tunein.content;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One outline of a TuneIn OPML page: a link to another page (type "link"), a station or show to play
 * (type "audio"), or a section (no type) that holds its outlines in children. The root of a loaded
 * page has the page title as text and the page's outlines as children.
 */
public class SearchResultItem {
    public String type;
    public String text;
    public String subtext;
    public String url;
    public String image;
    /**
     * Never null unless reassigned, so an outline without nested outlines gives an empty list that
     * can be iterated without checks.
     */
    public Collection<SearchResultItem> children = new ArrayList<SearchResultItem>();
}
