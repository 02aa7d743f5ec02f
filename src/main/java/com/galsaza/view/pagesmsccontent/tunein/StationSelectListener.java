/*
 * Stores the station at the chosen index of the adapter's list as the fragment's selection, then
 * plays it; the index must lie within the list.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.adapter.StationSelectCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class StationSelectListener implements StationSelectCallback {


    final MyStationFragment outer;


    StationSelectListener(MyStationFragment f) {
        outer = f;
    }


    @Override
    public final void onStationSelected(int index, List<AlbumInfo> list) {
        outer.selectedStation = list.get(index);
        outer.playSelectedStation();
    }
}
