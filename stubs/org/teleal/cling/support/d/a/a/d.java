// Stand-in: replacement of the UPnP library's alarm trigger (how often it rings), written from this project's calls.
package org.teleal.cling.support.d.a.a;

public enum d {
    Once, EveryDay;

    /** The text the speaker stores for it. */
    public String getValue() {
        return name();
    }
}
