// Stand-in: replacement of the UPnP library's alarm trigger (how often it rings), written from this project's calls.
package org.teleal.cling.support.alarm.model;

public enum AlarmTrigger {
    Once;

    /** The text the speaker stores for it. */
    public String getValue() {
        return name();
    }
}
