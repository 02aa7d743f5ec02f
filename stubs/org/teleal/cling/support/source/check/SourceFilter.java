// Stand-in: replacement of the UPnP library's source-name constants (the interface SourceMatcher implements),
// written from this project's calls.
package org.teleal.cling.support.source.check;

public interface SourceFilter {
    /** The phone's own music, served to the speaker over HTTP. */
    String DEFAULT_SOURCE = "MyMusic_RemoteLocal";
    /** Search results and favourite lists of the online song search. */
    String ALL = "ttpod_search";
}
