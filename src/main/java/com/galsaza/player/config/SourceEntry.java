/*
 * Mutable serializable record for one source, whose code and visible, opened and enabled flags
 * SourceStore2 reads and writes as XML.
 */
package com.galsaza.player.config;

import java.io.Serializable;

/**
 * 
 * Source catalog entry model.
 *
 */
@SuppressWarnings("serial")
public final class SourceEntry implements Serializable {
    public String name = "";
    public int position = 0;
    public int code = -1;
    public boolean opened = false;
    public boolean enabled = false;
    public boolean visible = false;

    public SourceEntry() {

    }

}
