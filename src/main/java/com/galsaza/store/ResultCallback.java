/*
 * Listener that gets a list of DeviceItem results, or a failure call carrying no detail.
 */
package com.galsaza.store;

import com.galsaza.model.DeviceItem;

import java.util.List;

public interface ResultCallback {
    public void onResult(List<DeviceItem> results);
    public void onFailure();
}
