package com.galsaza.model;

/**
 * Field holder with no logic; priority starts at -1 and retryCount at 0.
 */
public final class DeviceInfoItem {
  public String wifiSsid = "";
  public String wifiPassword = "";
  public String encryption = "";
  public boolean hidden = false;
  public boolean dhcpEnabled = true;
  public int priority = -1;
  public int retryCount = 0;
}
