// Stand-in: replacement of the UPnP library's preset key (one KeyN of the KeyList), written from this project's calls.
package org.teleal.cling.support.c.a.b;

public class b {
    /** Name. */
    public String a = "";
    /** Url. */
    public String b = "";
    /** PicUrl. */
    public String c = "";
    /** Metadata. */
    public String d = "";
    /** Source. */
    public String e = "";
    /** Whether the key carries Url and Metadata. */
    public boolean f;
}
