// Stand-in: replacement of the UPnP library's alarm on/off state, written from this project's calls.
package org.teleal.cling.support.alarm.model;

public enum AlarmEnable {
    Enable;

    /** The text the speaker stores for it. */
    public String getValue() {
        return name();
    }
}
