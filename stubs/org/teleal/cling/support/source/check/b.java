// Stand-in: replacement of the UPnP library's source-type predicates; each is one of SourceMatcher's named checks,
// written from this project's calls.
package org.teleal.cling.support.source.check;

public class b {
    public static final String b = SourceFilter.DEFAULT_SOURCE;

    /** Music of a phone (this one or another). */
    public static boolean a(String source) {
        return SourceMatcher.isRemoteLocal(source);
    }

    /** This phone's music. */
    public static boolean b(String source) {
        return SourceMatcher.isDefaultSource(source);
    }

    public static boolean c(String source) {
        return SourceMatcher.isTuneIn(source);
    }

    public static boolean d(String source) {
        return SourceMatcher.isPandora(source);
    }

    /** The online song service and its search. */
    public static boolean e(String source) {
        return SourceMatcher.isTtpodSearch(source);
    }

    public static boolean f(String source) {
        return SourceMatcher.isXimalaya(source);
    }

    public static boolean g(String source) {
        return SourceMatcher.isUsbDiskQueue(source);
    }

    public static boolean h(String source) {
        return SourceMatcher.isDouban(source);
    }

    public static boolean i(String source) {
        return SourceMatcher.isDoubanOrPandora(source);
    }

    public static boolean j(String source) {
        return SourceMatcher.isIHeartRadio(source);
    }

    public static boolean k(String source) {
        return SourceMatcher.containsQPlay(source);
    }

    public static boolean l(String source) {
        return SourceMatcher.containsAliRpc(source);
    }

    public static boolean m(String source) {
        return SourceMatcher.isUpnpServer(source);
    }
}
