/*
 * Receives the media-info result requested by DeviceInfo.setInternetStatus. On success it parses
 * the Status entry with DeviceInfo.parse and copies capabilities, streams, plmSupport and
 * internetStatus onto the device's own info. It then asks SourceManager to refresh sources and
 * announce an internet change. Failures are ignored, and a result without Status changes nothing.
 */
package com.galsaza.model;

import com.galsaza.source.SourceManager;
import com.galsaza.upnp.callback.ResultCallback;

import java.util.Map;

final class DevicePropertyCallback implements ResultCallback {
  final DeviceInfo property;
  final DeviceItem device;

  DevicePropertyCallback(DeviceInfo property, DeviceItem device) {
    this.property = property;
    this.device = device;
  }

  @Override
  public final void onFailure(Throwable error) {
  }

  @Override
  public final void onSuccess(Map result) {
    if(result.containsKey("Status")) {
      DeviceInfo status = DeviceInfo.parse(result.get("Status").toString());
      // Copy the freshly reported capability and internet flags onto the device.
      DeviceInfo deviceProperty = this.device.info;
      deviceProperty.capabilities = status.capabilities;
      deviceProperty.streams = status.streams;
      deviceProperty.plmSupport = status.plmSupport;
      deviceProperty.internetStatus = status.internetStatus;
      SourceManager.getInstance().refreshSources();
      SourceManager.getInstance().notifyInternetChanged();
    }
  }
}
