// Stand-in: replacement of the UPnP library's alarm method (what it does when it rings), written from this project's calls.
package org.teleal.cling.support.alarm.model;

public enum AlarmMethod {
    Stop;

    /** The text the speaker stores for it. */
    public String getValue() {
        return name();
    }
}
