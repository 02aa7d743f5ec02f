// Stand-in: replacement of the UPnP library's current streaming quality, written from this project's calls.
package org.teleal.cling.support.c.a.e;

public class c {
    /** The chosen quality level (playlist.info.a_2), set by the app at start and on change. */
    public static int a = org.teleal.cling.support.playlist.info.a_2.b;
}
