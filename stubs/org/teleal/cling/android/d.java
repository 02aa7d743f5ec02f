// Stand-in: replacement of the UPnP control-point library (kinds of device-setup events), written from this project's calls.
package org.teleal.cling.android;

public enum d {
    /** A speaker in setup reported that it joined the network (map with "IP" and "UUID"). */
    a
}
