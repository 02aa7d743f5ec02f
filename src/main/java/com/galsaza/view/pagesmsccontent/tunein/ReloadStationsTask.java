/*
 * Runnable that re-runs loadStations on the station fragment when the handler runs it.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class ReloadStationsTask implements Runnable {

    final MyStationFragment outer;

    ReloadStationsTask(MyStationFragment f) {
        this.outer = f;
    }

    @Override
    public final void run() {
        outer.loadStations();
    }
}
