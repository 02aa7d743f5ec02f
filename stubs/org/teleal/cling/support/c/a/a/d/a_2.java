// Stand-in: replacement of the UPnP library's queue/media-source info (what a PlayList queue context is built from),
// written from this project's calls.
package org.teleal.cling.support.c.a.a.d;

public class a_2 {
    /** Queue (list) name. */
    public String b;
    /** Source name. */
    public String c;
    /** Search URL of the list. */
    public String d;
    /** Account or station token of the source. */
    public String e;
    /** Quality of the list. */
    public String f;
    public boolean j;
    public boolean k;
}
