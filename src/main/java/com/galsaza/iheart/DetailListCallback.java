/*
 * Callback for a loaded list of station details; failures arrive through the inherited onError.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.model.iheart.IHeartRadioStation;

public interface DetailListCallback extends ErrorCallback {

    void onDetailsLoaded(List<IHeartRadioStation> details);
}
