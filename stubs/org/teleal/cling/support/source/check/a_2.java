// Stand-in: replacement of the UPnP library's source-name constants, written from this project's calls.
package org.teleal.cling.support.source.check;

public class a_2 implements SourceFilter {
    /** The phone's own music. */
    public static final String b = DEFAULT_SOURCE;
    /** The online song service (its songs, singers and charts). */
    public static final String c = "天天动听";
    /** The online song search and the favourite lists made from it. */
    public static final String d = ALL;
}
