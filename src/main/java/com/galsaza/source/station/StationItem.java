/*
 * SourceItem subtype with label and value strings; toPlayerSource copies value into the player's
 * album field.
 */
package com.galsaza.source.station;

import com.galsaza.source.base.SourceItem;

/**
 * 
 * Station model.
 *
 */
@SuppressWarnings("serial")
public final class StationItem extends SourceItem {

    public String label = "";
    public String value = "";

    public StationItem() {
        super();
    }

}
