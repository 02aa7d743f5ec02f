package com.galsaza.source.track;

import com.galsaza.source.base.SourceItem;

/**
 * A group of the radio service's content (such as a featured list); title and subtitle are the
 * inherited fields.
 */
@SuppressWarnings("serial")
public final class ContentGroupItem extends SourceItem {
}
