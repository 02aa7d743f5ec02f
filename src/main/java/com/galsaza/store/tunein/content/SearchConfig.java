/*
 * Holds the TuneIn OPML base URLs as compile-time constants. HOME is built from partnerId at
 * compile time, so classes that use it keep the old value until they are recompiled.
 */
package com.galsaza.store.tunein.content;

/**
 * Addresses of the TuneIn OPML directory: the home page and the search (keyword and partner id are
 * appended by the caller).
 */
public final class SearchConfig {
    /** The partner id sent with the requests; the app's own id is not in the tree. */
    public static final String partnerId = "";
    public static final String HOME = "http://opml.radiotime.com/Browse.ashx?partnerId=" + partnerId;
    /**
     * Ends at "query=", so the caller appends the encoded keyword directly.
     */
    public static final String baseUrl = "http://opml.radiotime.com/Search.ashx?query=";

    private SearchConfig() {
    }
}
