package com.galsaza.model;

public final class WifiDeviceItem extends DeviceItem {
  public String connectionType = "wifi";

  /**
   * info and playStatus are shared with the source device, not copied. expireCount, alias and
   * syncState keep their defaults.
   */
  public WifiDeviceItem(String connectionType, DeviceItem device) {
    this.connectionType = connectionType;
    this.ip = device.ip;
    this.name = device.name;
    this.maskState = device.maskState;
    this.role = device.role;
    this.firmwareVersion = device.firmwareVersion;
    this.info = device.info;
    this.playStatus = device.playStatus;
    this.uuid = device.uuid;
    this.ssid = device.ssid;
    this.routerSsid = device.routerSsid;
    this.routerAlias = device.routerAlias;
  }

  public WifiDeviceItem() {
  }
}
