/*
 * Implemented by the owner of the station list; StationAdapter calls it from a button click on the
 * UI thread.
 */
package com.galsaza.adapter;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/** A station row's button was pressed: its index in stations. */
public interface StationSelectCallback {
    void onStationSelected(int index, List<AlbumInfo> stations);
}
