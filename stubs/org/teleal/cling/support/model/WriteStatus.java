// Stand-in: replacement of the UPnP library's DIDL write status, written from this project's calls.
package org.teleal.cling.support.model;

public enum WriteStatus {
    /**
     * Cling's enum has more constants, WRITABLE among them.
     */
    NOT_WRITABLE
}
