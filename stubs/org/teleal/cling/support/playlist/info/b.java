// Stand-in: replacement of the UPnP library's list info (a named list of one source), written from this project's calls.
package org.teleal.cling.support.playlist.info;

public class b {
    /** Queue name the list is stored under on the speaker ("" builds it from the tracks). */
    public String a;
    /** Source (list type). */
    public String b;
    /** List title. */
    public String c;

    public b(String name, String source, String title) {
        this.a = name;
        this.b = source;
        this.c = title;
    }

    public String a() {
        return a;
    }
}
