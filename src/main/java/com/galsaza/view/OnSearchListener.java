/*
 * Implemented by the code that runs the search; it receives the query text.
 */
package com.galsaza.view;

/** Told the text of a search started from a SearchView. */
public interface OnSearchListener {
    void onSearch(String text);
}
