package com.galsaza.model;

public final class WifiDeviceItem extends DeviceItem {
  public String connectionType = "wifi";

  /**
   * property and playback are shared with the source device, not copied. expireCount, alias and
   * syncState keep their defaults.
   */
  public WifiDeviceItem(String connectionType, DeviceItem device) {
    this.connectionType = connectionType;
    this.ipAddress = device.ipAddress;
    this.deviceName = device.deviceName;
    this.maskState = device.maskState;
    this.slaveState = device.slaveState;
    this.firmwareVersion = device.firmwareVersion;
    this.property = device.property;
    this.playback = device.playback;
    this.uuid = device.uuid;
    this.ssid = device.ssid;
    this.routerSsid = device.routerSsid;
    this.routerAlias = device.routerAlias;
  }

  public WifiDeviceItem() {
  }
}
