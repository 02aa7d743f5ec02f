// Stand-in: replacement of the UPnP library's list info under its second name (the same type as playlist.info.b),
// written from this project's calls.
package org.teleal.cling.support.c.a.d;

public class b extends org.teleal.cling.support.playlist.info.b {
    public b(String name, String source, String title) {
        super(name, source, title);
    }
}
