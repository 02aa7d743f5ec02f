/*
 * Mode flag read by SearchResultAdapter: HOME hides every pick button.
 */
package com.galsaza.store.tunein.content;

/** What a result list shows: the home categories, or search results (rows with a play button). */
public enum SearchType {
    HOME, SEARCH
}
