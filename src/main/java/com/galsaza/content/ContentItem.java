/*
 * Declares a final subtype of TidalItem that adds no members.
 */
package com.galsaza.content;

import com.galsaza.model3.TidalItem;

public final class ContentItem extends TidalItem
{
}
