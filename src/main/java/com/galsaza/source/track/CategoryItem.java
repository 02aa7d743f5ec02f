/*
 * A plain data holder for one category; each string field starts as an empty string rather than
 * null, so readers can use it before it is filled.
 */
package com.galsaza.source.track;

import com.galsaza.source.base.SourceItem;

/**
 * A category of the radio service (a talk show or genre): its id, title and description; the
 * picture is the inherited imageUrl.
 */
@SuppressWarnings("serial")
public final class CategoryItem extends SourceItem {
    public String id = "";
    public String title = "";
    public String description = "";
}
