/*
 * Serializable holder for a labelled source setting; the constructor overrides the enabled
 * initializer to true and sets mode 0 and level 1.
 */
package com.galsaza.model2;

import java.io.Serializable;

public final class SourceConfig implements Serializable {
    public boolean enabled = false;
    public String label = "";
    public int mode;

    public int level;

    public SourceConfig() {
        this.enabled = true;
        this.mode = 0;
        this.level = 1;
    }
}
