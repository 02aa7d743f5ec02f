// Stand-in: replacement of the UPnP library's alarm on/off state, written from this project's calls.
package org.teleal.cling.support.d.a.a;

public enum b {
    Enable;

    /** The text the speaker stores for it. */
    public String getValue() {
        return name();
    }
}
