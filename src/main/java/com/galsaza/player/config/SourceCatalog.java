/*
 * Holds a named list of source entries with a separate count and loaded and dirty flags; nothing
 * here keeps count in step with entries.
 */
package com.galsaza.player.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Source catalog.
 *
 */
public final class SourceCatalog {

    public int count = 0;
    public String name = "";
    public List<SourceEntry> entries = new ArrayList<SourceEntry>();

    public boolean loaded = false;
    public boolean dirty = false;

    public SourceCatalog() {
    }

}
