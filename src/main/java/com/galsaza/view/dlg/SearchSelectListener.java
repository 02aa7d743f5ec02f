/*
 * Receives the entry chosen or submitted in the search popup, after the popup has been dismissed.
 */
package com.galsaza.view.dlg;

import com.galsaza.model.TrackInfo2;

public interface SearchSelectListener {
    void onSelect(TrackInfo2 trackInfo2);
}
