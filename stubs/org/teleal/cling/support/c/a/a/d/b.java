// Stand-in: replacement of the UPnP library's Douban user/channel record, written from this project's calls.
package org.teleal.cling.support.c.a.a.d;

public class b extends a_2 {
    /** Login account. */
    public String a;
    /** Password. */
    public String l;
    /** Login status, "1" when signed in. */
    public String o;
    /** User id. */
    public String p;
    /** Channel group. */
    public String r;
    /** Picture URL. */
    public String x;
}
