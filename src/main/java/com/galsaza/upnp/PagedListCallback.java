/*
 * Receives a page of stations with the total page count, or a bare failure.
 */
package com.galsaza.upnp;

import java.util.List;

import com.galsaza.model.station.BaseStationInfo;

public interface PagedListCallback {
    void onSuccess(List<BaseStationInfo> stationList, int totalPages);
    void onFailure();
}
