// Stand-in: replacement of the UPnP library's streaming quality levels, written from this project's calls.
package org.teleal.cling.support.playlist.info;

public class a_2 {
    /** Full quality. */
    public static final int b = 3;
    /** High quality. */
    public static final int c = 2;
    /** Standard quality. */
    public static final int d = 1;

    /** The levels, indexed by level - 1. */
    public static int[] a() {
        return new int[] {d, c, b};
    }
}
